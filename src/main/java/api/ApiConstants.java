package api;

public final class ApiConstants {
    /** The news API, without a trailing slash (as AppConfig keeps it). */
    public static final String BASE_URL = "https://api.newsroom.example/v1";
    /**
     * Query suffixes that follow the uuid on the article page address (news_url ends with
     * "?uuid="), before "&mode=dark" and "&fontSize=": the paper the page is for.
     */
    public static final String ARTICLE_QUERY = "&paper=on";
    public static final String ARTICLE_PATH = ARTICLE_QUERY;

    private ApiConstants() {
    }
}

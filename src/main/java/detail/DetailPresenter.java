package detail;

/**
 * The article page as its activity and its JS bridge drive it. share(..) is the activity's name for
 * fetchArticle(..) (which loads the article and opens the share sheet); both names are in use.
 */
public interface DetailPresenter {

    void onShowLoader();

    void fetchArticle(String shareUrl);

    void reloadArticle();

    default void share(String shareUrl) {
        fetchArticle(shareUrl);
    }
}

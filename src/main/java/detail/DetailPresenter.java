package detail;

/**
 * The article page as its activity and its JS bridge drive it; fetchArticle(..) loads the article and
 * opens the share sheet.
 */
public interface DetailPresenter {

    void onShowLoader();

    void fetchArticle(String shareUrl);

    void reloadArticle();
}

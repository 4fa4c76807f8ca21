/*
 * Names the article view event that is logged for each way an article is opened.
 */
package analytics

enum class ArticleSource(val eventName: String) {
    Notification("article_opened_by_notification"),
    Visiolink("article_opened_by_visiolink"),
    App("article_view");
}

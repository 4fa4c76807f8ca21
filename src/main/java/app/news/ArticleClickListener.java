package app.news;

import com.caltetra.ksf.Models.DetailArticle;

import java.util.ArrayList;

/**
 * Tap on an article of a list: the tapped uuid and the list's articles, for the article pager.
 */
public interface ArticleClickListener {
    void onArticleClick(String uuid, ArrayList<DetailArticle> articles);
}

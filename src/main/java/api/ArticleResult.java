package api;

import com.google.gson.JsonElement;

/**
 * One answer of ArticleLoader: the parsed JSON body. Readers use either field name (data in
 * Article, payload in CategoryHierarchy and SuggestedArticles); both hold the same element.
 */
public class ArticleResult {
    public final JsonElement data;
    public final JsonElement payload;

    public ArticleResult(JsonElement body) {
        this.data = body;
        this.payload = body;
    }
}

/*
 * ArticleAnalytics subtype for relatedArticles entries; isRelatedType starts true.
 */
package com.caltetra.ksf.Models.v4;

public class RelatedArticleAnalytics extends ArticleAnalytics {

    private boolean isRelatedType = true;

    public boolean isRelatedType() {
        return isRelatedType;
    }
}

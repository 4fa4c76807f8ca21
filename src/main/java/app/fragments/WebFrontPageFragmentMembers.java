/*
 * Assigns the given ArticleApi to a WebFrontPageFragment's articleApiService field.
 */
package app.fragments;

import api.ArticleApi;

public final class WebFrontPageFragmentMembers {
  public static void injectArticleApiService(WebFrontPageFragment instance, ArticleApi articleApiService) {
    instance.articleApiService = articleApiService;
  }
}

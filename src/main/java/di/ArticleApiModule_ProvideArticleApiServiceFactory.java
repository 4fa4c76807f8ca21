package di;

import api.ArticleApi;
import app.di.NetworkModule;
import dagger.internal.Preconditions;

/**
 * Dagger-generated shape of a provides-method factory: hands out NetworkModule.provideArticleApi's result.
 */
public final class ArticleApiModule_ProvideArticleApiServiceFactory {
  public static ArticleApi provideArticleApiService() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideArticleApi());
  }
}

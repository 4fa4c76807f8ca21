package di;

import app.di.NetworkModule;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

/**
 * Dagger-generated shape of a provides-method factory: hands out NetworkModule.provideRetrofit's result.
 */
public final class RetrofitModule_ProvideRetrofitFactory {
  public static Retrofit provideRetrofit() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRetrofit());
  }
}

package di;

import api.UserApi;
import app.di.NetworkModule;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

/**
 * Dagger-generated shape of a provides-method factory: hands out NetworkModule.provideUserApi's result.
 */
public final class UserApiModule_ProvideUserApiFactory {
  public static UserApi provideUserApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideUserApi(retrofit));
  }
}

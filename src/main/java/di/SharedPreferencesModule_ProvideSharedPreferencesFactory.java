package di;

import android.app.Application;
import android.content.SharedPreferences;
import app.di.AppModule;
import dagger.internal.Preconditions;

/**
 * Dagger-generated shape of a provides-method factory: hands out AppModule.provideSharedPreferences's result.
 */
public final class SharedPreferencesModule_ProvideSharedPreferencesFactory {
  public static SharedPreferences provideSharedPreferences(Application application) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSharedPreferences(application));
  }
}

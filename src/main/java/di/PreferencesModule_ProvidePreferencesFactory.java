package di;

import android.content.SharedPreferences;
import app.di.AppModule;
import dagger.internal.Preconditions;
import preferences.Preferences;

/**
 * Dagger-generated shape of a provides-method factory: hands out AppModule.providePreferences's result.
 */
public final class PreferencesModule_ProvidePreferencesFactory {
  public static Preferences providePreferences(SharedPreferences store) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providePreferences(store));
  }
}

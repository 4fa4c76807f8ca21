package di;

import android.content.Context;
import app.di.AppModule;
import dagger.internal.Preconditions;
import preferences.DefaultPreferences;

/**
 * Dagger-generated shape of a provides-method factory: hands out AppModule.provideDefaultPreferences's result.
 */
public final class DefaultPreferencesModule_ProvideDefaultPreferencesFactory {
  public static DefaultPreferences provideDefaultPreferences(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDefaultPreferences(context));
  }
}

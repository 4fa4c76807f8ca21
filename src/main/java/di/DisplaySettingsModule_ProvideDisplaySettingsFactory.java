package di;

import android.content.SharedPreferences;
import app.di.AppModule;
import dagger.internal.Preconditions;
import preferences.DisplaySettings;

/**
 * Dagger-generated shape of a provides-method factory: hands out AppModule.provideDisplaySettings's result.
 */
public final class DisplaySettingsModule_ProvideDisplaySettingsFactory {
  public static DisplaySettings provideDisplaySettings(SharedPreferences store) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDisplaySettings(store));
  }
}

package di;

import app.di.AppModule;
import com.google.firebase.analytics.FirebaseAnalytics;
import dagger.internal.Preconditions;

/**
 * Dagger-generated shape of a provides-method factory: hands out AppModule.provideAnalytics's result.
 */
public final class FirebaseAnalyticsModule_ProvideFirebaseAnalyticsFactory {
  public static FirebaseAnalytics provideFirebaseAnalytics() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAnalytics());
  }
}

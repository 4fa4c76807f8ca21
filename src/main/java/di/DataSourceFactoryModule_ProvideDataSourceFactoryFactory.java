/*
 * Static provider that passes the context to PlayerModule's data-source factory provider and,
 * through checkNotNullFromProvides, fails with an exception rather than handing out a null result.
 */
package di;

import android.content.Context;
import app.di.PlayerModule;
import com.google.android.exoplayer2.upstream.DataSource;
import dagger.internal.Preconditions;

/**
 * Dagger-generated shape of a provides-method factory: hands out PlayerModule.provideDataSourceFactory's result.
 */
public final class DataSourceFactoryModule_ProvideDataSourceFactoryFactory {
  public static DataSource.Factory provideDataSourceFactory(Context context) {
    return Preconditions.checkNotNullFromProvides(PlayerModule.INSTANCE.provideDataSourceFactory(context));
  }
}

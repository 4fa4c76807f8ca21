/*
 * Passes the context to AppModule.provideMusicServiceConnection and returns its connection; a null
 * result is turned into an exception by checkNotNullFromProvides rather than reaching the caller.
 */
package di;

import android.content.Context;
import app.di.AppModule;
import com.caltetra.ksf.Services.MusicServiceConnection;
import dagger.internal.Preconditions;

/**
 * Dagger-generated shape of a provides-method factory: hands out AppModule.provideMusicServiceConnection's result.
 */
public final class MusicServiceModule_ProvideMusicServiceConnectionFactory {
  public static MusicServiceConnection provideMusicServiceConnection(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideMusicServiceConnection(context));
  }
}

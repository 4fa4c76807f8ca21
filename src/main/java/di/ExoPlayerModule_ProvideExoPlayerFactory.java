/*
 * A static method that passes the context and audio attributes straight to
 * PlayerModule.providePlayer; checkNotNullFromProvides throws instead of returning null, so
 * callers receive a player or an exception.
 */
package di;

import android.content.Context;
import app.di.PlayerModule;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.audio.AudioAttributes;
import dagger.internal.Preconditions;

/**
 * Dagger-generated shape of a provides-method factory: hands out PlayerModule.providePlayer's result.
 */
public final class ExoPlayerModule_ProvideExoPlayerFactory {
  public static ExoPlayer provideExoPlayer(Context context, AudioAttributes audioAttributes) {
    return Preconditions.checkNotNullFromProvides(PlayerModule.INSTANCE.providePlayer(context, audioAttributes));
  }
}

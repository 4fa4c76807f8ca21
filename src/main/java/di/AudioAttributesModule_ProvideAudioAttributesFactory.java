package di;

import app.di.PlayerModule;
import com.google.android.exoplayer2.audio.AudioAttributes;
import dagger.internal.Preconditions;

/**
 * Dagger-generated shape of a provides-method factory: hands out PlayerModule.provideAudioAttributes's result.
 */
public final class AudioAttributesModule_ProvideAudioAttributesFactory {
  public static AudioAttributes provideAudioAttributes() {
    return Preconditions.checkNotNullFromProvides(PlayerModule.INSTANCE.provideAudioAttributes());
  }
}

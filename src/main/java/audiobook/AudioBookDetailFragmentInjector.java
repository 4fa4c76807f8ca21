package audiobook;

/**
 * Injection entry point for the audio-book player screen, AudioBookFragment2.
 */
public interface AudioBookDetailFragmentInjector {
    void inject(AudioBookFragment2 audioBookFragment2);
}

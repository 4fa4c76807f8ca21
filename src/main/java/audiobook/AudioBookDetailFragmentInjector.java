package audiobook;

/**
 * Injection entry point for the audio-book player screen, AudioBookDetailFragment.
 */
public interface AudioBookDetailFragmentInjector {
    void inject(AudioBookDetailFragment audioBookDetailFragment);
}

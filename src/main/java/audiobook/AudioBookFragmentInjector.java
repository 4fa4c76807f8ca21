package audiobook;

/**
 * Injection entry point for AudioBookFragment.
 */
public interface AudioBookFragmentInjector {
    void inject(AudioBookFragment audioBookFragment);
}

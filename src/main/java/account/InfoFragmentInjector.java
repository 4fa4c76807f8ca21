package account;

/**
 * Injection entry point for InfoFragment.
 */
public interface InfoFragmentInjector {
    void inject(InfoFragment infoFragment);
}

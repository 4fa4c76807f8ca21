package account;

/**
 * Injection entry point for ProfileFragment.
 */
public interface ProfileFragmentInjector {
    void inject(ProfileFragment profileFragment);
}

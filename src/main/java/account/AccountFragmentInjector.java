package account;

/**
 * Injection entry point for AccountFragment.
 */
public interface AccountFragmentInjector {
    void inject(AccountFragment accountFragment);
}

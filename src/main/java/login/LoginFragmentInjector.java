package login;

/**
 * Injection entry point for LoginFragment.
 */
public interface LoginFragmentInjector {
    void inject(LoginFragment loginFragment);
}

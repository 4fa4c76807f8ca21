package login;

/**
 * Key of LoginViewModel among the view models the component can build (its class name).
 */
public final class LoginViewModelKey {
    public static String provide() {
        return "com.caltetra.ksf.ui.login.LoginViewModel";
    }
}

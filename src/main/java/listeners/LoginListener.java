package listeners;

/**
 * Told when a login made from this screen succeeded.
 */
public interface LoginListener {
    void onLoginSuccess();
}

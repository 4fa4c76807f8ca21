package detail;

/**
 * A screen that hosts the login dialog: told when it shows and when it goes away, and (where the
 * host cares) when the login state changes or its view is to be reset.
 */
public interface DetailView {

    default void onShow() {
    }

    void onDismiss();

    default void onLoginStateChanged() {
    }

    default void onViewReset() {
    }
}

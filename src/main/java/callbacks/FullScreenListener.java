package callbacks;

/**
 * Told when full-screen video starts or ends, so the screen can hide or show its action bar.
 */
public interface FullScreenListener {
    void onShowActionBar();

    void onHideActionBar();
}

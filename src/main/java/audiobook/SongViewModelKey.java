package audiobook;

/**
 * Key of SongViewModel among the view models the component can build (its class name).
 */
public final class SongViewModelKey {
    public static String provide() {
        return "com.caltetra.ksf.ui.audiobook.SongViewModel";
    }
}

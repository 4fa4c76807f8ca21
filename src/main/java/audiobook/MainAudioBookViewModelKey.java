package audiobook;

/**
 * Key of MainAudioBookViewModel among the view models the component can build (its class name).
 */
public final class MainAudioBookViewModelKey {
    public static String provide() {
        return "com.caltetra.ksf.ui.audiobook.MainAudioBookViewModel";
    }
}

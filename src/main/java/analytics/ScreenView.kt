package analytics

/**
 * Fired when a screen is viewed.
 */
enum class ScreenView(val eventName: String) {
    /**
     * The event names are the exact strings sent to analytics; changing one splits the history.
     */
    Home("stratsidan_view"),
    Search("search_view"),
    Settings("setting_view");
}

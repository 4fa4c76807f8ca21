/*
 * Names the analytics event that is logged for each kind of section view.
 */
package analytics

/**
 * Custom events
 */
enum class SectionEvent(val eventName: String) {
    Latest("latest_news_view"),
    SideMenu("side_menu_section_opened"),
    Main("main_section_opened");
}

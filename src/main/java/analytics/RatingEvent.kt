/*
 * Maps each outcome of the rating box to its analytics event name.
 */
package analytics

enum class RatingEvent(val eventName: String) {
    Low("low_event_rating_box"),
    High("good_event_rating_box"),
    Cancel("cancel_event_rating_box"),
    Skip("maybe_event_rating_box");
}

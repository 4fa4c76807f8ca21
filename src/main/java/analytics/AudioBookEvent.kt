/*
 * Names the audio book analytics events; Listening and LastListened carry the same event name
 * string, so both log the same event.
 */
package analytics

enum class AudioBookEvent(val eventName: String) {
    Open("audio_book_tab_clicked"),
    Play("audio_book_is_playing"),
    Listening("audio_book_last_listening"),
    Ended("audio_book_ended"),
    LastListened("audio_book_last_listening"),
    MostListened("audio_book_most_listened"),
    NotSubscribed("audio_book_not_subscriped");
}

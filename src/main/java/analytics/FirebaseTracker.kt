package analytics

import android.util.Base64
import api.ArticleApi
import com.google.firebase.analytics.FirebaseAnalytics
import com.caltetra.ksf.Models.v4.ArticleAnalytics
import preferences.Preferences
import java.util.Locale

/**
 * Sends analytics events to Firebase, adding article metadata fetched from the article API when it
 * is available.
 */
class FirebaseTracker(
    private val firebaseAnalytics: FirebaseAnalytics,
    private val articleApiService: ArticleApi,
    private val preferencesHelper: Preferences
) {

    fun saveCustomerNumber(customerNumber: String) {
        // Only the Base64 form is sent as the user id, never the plain number.
        val base64CusNo = encodeCustomerNumber(customerNumber)
        de.a_2.a.h("Set Customer number: ").a(customerNumber)
        firebaseAnalytics.setUserId(base64CusNo)
    }

    fun encodeCustomerNumber(customerNumber: String): String {
        // Base64.DEFAULT adds a trailing newline, so the id sent includes it; using different
        // flags would change every user id.
        return Base64.encodeToString(customerNumber.toByteArray(charset = Charsets.UTF_8), Base64.DEFAULT)
    }

    fun clearCustomerNumber() {
        de.a_2.a.h("Remove Customer number").a("Customer number is now null")
        // A null user id clears the association for later events.
        firebaseAnalytics.setUserId(null)
    }

    /**
     * Logs the view asynchronously once the article stub request finishes; the event is sent even
     * when the lookup fails.
     */
    fun sendArticleView(
        source: ArticleSource,
        uuid: String
    ) {
        articleApiService.getArticleStub(uuid).G(object : ae.d_2<ArticleAnalytics> {
            override fun a(call: ae.b_2<ArticleAnalytics>, response: ae.s_2<ArticleAnalytics>) {
                val bParams = a9.b_2()

                de.a_2.a.h("Firebase event: sendArticleView: ").a(uuid)
                // On an unsuccessful response the event is still logged, with no parameters at
                // all.
                if (response.d()) {
                    val responseItem: ArticleAnalytics? = response.a()
                    if (responseItem != null) {
                        val analyticsCat = responseItem.analyticsCategory
                        if (analyticsCat != null) {
                            bParams.c("analyticsCategory", analyticsCat);
                        }
                        val authors = responseItem.author
                        if (authors != null) {
                            val authorsByline: MutableList<String?> = ArrayList()
                            for (author in authors) {
                                authorsByline.add(author.byline)
                            }
                            // Null bylines are joined as the text "null".
                            bParams.c("authorsByline", joinAndTruncate(authorsByline))
                        }
                        val responseItemCategories = responseItem.categories
                        if (responseItemCategories != null) {
                            val categories: MutableList<String> = java.util.ArrayList<String>()
                            for (catName in responseItemCategories) {
                                categories.add(catName.toString())
                            }
                            bParams.c("categories", joinAndTruncate(categories))
                        }
                        val charLength = responseItem.charLength
                        if (charLength != null) {
                            bParams.b("charLength", charLength.toInt().toLong())
                        }
                        val listTitle = responseItem.listTitle
                        if (listTitle != null) {
                            // Text values are capped at 100 characters, matching the joined lists.
                            bParams.c("listTitle", listTitle.take(100))
                        }
                        val paper = responseItem.paper
                        if (paper != null) {
                            bParams.c("paper", paper)
                        }
                        val articlePremium = responseItem.premium
                        if (articlePremium != null) {
                            // Sent as 1 or 0 because the value is stored as a long.
                            bParams.b("premium", boolToLong(articlePremium))
                        }
                        val publishingTime = responseItem.publishingTime
                        if (publishingTime != null) {
                            bParams.c("publishingTime", publishingTime)
                        }
                        val responseItemShareUrl = responseItem.shareUrl
                        if (responseItemShareUrl != null) {
                            bParams.c("shareUrl", responseItemShareUrl)
                        }
                        val responseItemTags = responseItem.tags
                        if (responseItemTags != null) {
                            bParams.c("tags", joinAndTruncate(responseItemTags))
                        }
                        val responseItemTitle = responseItem.title
                        if (responseItemTitle != null) {
                            bParams.c("title", responseItemTitle.take(100))
                        }
                        val responseItemUuid = responseItem.uuid
                        if (responseItemUuid != null) {
                            // Lowercased with Locale.ROOT so the id does not vary with the device
                            // language.
                            bParams.c("uuid", responseItemUuid.toString().lowercase(Locale.ROOT))
                        }
                        val prefCusNo = preferencesHelper.getString("user_cusno")
                        if (prefCusNo != null) {
                            // Attached with the same encoding as the user id so the two can be
                            // matched.
                            bParams.c("customerNumber", encodeCustomerNumber(prefCusNo))
                        }
                    }
                }
                firebaseAnalytics.logEvent(
                    source.eventName,
                    bParams.a()
                )
            }

            override fun b(call: ae.b_2<ArticleAnalytics>, t: Throwable) {
                de.a_2.a.a(t.message)
                de.a_2.a.h("Firebase event: Failure: ").a(uuid)
                val bParams = a9.b_2()
                // On failure only the requested uuid is sent, under item_id rather than uuid.
                bParams.c("item_id", uuid)
                firebaseAnalytics.logEvent(
                    source.eventName,
                    bParams.a()
                )
            }
        })
    }

    /**
     * Title and extra are included only when given; otherwise the event carries no parameters.
     */
    fun sendAudioBookEvent(event: AudioBookEvent, title: String? = null, extra: String? = null) {
        val bParams = a9.b_2()
        if (title != null) {
            bParams.c("audio_book_title", title)
        }
        if (extra != null) {
            bParams.c("audio_book_extra", extra)
        }
        firebaseAnalytics.logEvent(
            event.eventName,
            bParams.a()
        )
    }

    fun sendRatingEvent(event: RatingEvent) {
        // Same as the detailed form with neither the item id nor the value.
        sendRatingEventWithDetails(event, null, null)
    }

    fun sendRatingEventWithDetails(event: RatingEvent, itemId: String?, value: String?) {
        val bParams = a9.b_2()
        if (itemId != null) {
            bParams.c("item_id", itemId)
        }
        if (value != null) {
            bParams.c("value", value)
        }
        firebaseAnalytics.logEvent(
            event.eventName,
            bParams.a()
        )
    }

    fun sendFailureSplash() {
        firebaseAnalytics.logEvent(
            "on_failure_splash",
            a9.b_2()
                .a()
        )
    }

    fun sendScreenView(screen: ScreenView) {
        firebaseAnalytics.logEvent(
            screen.eventName,
            a9.b_2()
                .a()
        )
        de.a_2.a.h("Firebase event: sendScreenView: ").a(screen.name)
    }

    fun sendSectionChange(section: SectionEvent, name: String) {
        val bParams = a9.b_2()
        bParams.c("item_name", name)
        firebaseAnalytics.logEvent(
            section.eventName, bParams.a()
        )
        de.a_2.a.h("Firebase event: sendSectionChange: ").a(name)
    }


    fun joinAndTruncate(list: List<Any?>):String{
        // The limit applies to the joined text, so the last item may be cut off partway; for
        // example, three names totalling 120 characters keep only the first 100.
        return join(",", list).take(100)
    }

    private fun join(delimiter: String, array:List<Any?>):String{
        return array.joinToString(delimiter)
    }

    fun boolToLong(b:Boolean):Long{
        return if (b) 1 else 0
    }
}

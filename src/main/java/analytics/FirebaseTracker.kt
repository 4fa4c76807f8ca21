/*
 * Sends user identity, article view, audio book, rating, screen and section events to Firebase
 * Analytics. Most methods build a ParametersBuilder bundle from their arguments and log it at once
 * under an event name. sendArticleView instead fetches the article's metadata through ArticleApi
 * and logs from the Retrofit callback. The customer number is Base64-encoded both when it is set
 * as the Firebase user id and when it is added to article views, which read it from Preferences
 * under "user_cusno".
 */
package analytics

import android.util.Base64
import api.ArticleApi
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.caltetra.ksf.Models.v4.ArticleAnalytics
import preferences.Preferences
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber
import java.util.Locale

class FirebaseTracker(
    private val firebaseAnalytics: FirebaseAnalytics,
    private val articleApiService: ArticleApi,
    private val preferencesHelper: Preferences
) {

    /**
     * Encodes the number first, so the Firebase user id has the same form as the customerNumber
     * parameter sent with article views.
     */
    fun saveCustomerNumber(customerNumber: String) {
        val base64CusNo = encodeCustomerNumber(customerNumber)
        Timber.tag("Set Customer number: ").d(customerNumber)
        firebaseAnalytics.setUserId(base64CusNo)
    }

    /**
     * Base64.DEFAULT also appends a line break, so "42" becomes "NDI=" followed by a newline.
     */
    fun encodeCustomerNumber(customerNumber: String): String {
        return Base64.encodeToString(customerNumber.toByteArray(charset = Charsets.UTF_8), Base64.DEFAULT)
    }

    /**
     * Passing null clears the Firebase user id, so later events are no longer tied to the previous
     * customer.
     */
    fun clearCustomerNumber() {
        Timber.tag("Remove Customer number").d("Customer number is now null")
        firebaseAnalytics.setUserId(null)
    }

    /**
     * Works asynchronously: nothing is logged until the stub request for uuid completes, and then
     * both the success and the failure callback log under source.eventName.
     */
    fun sendArticleView(
        source: ArticleSource,
        uuid: String
    ) {
        articleApiService.getArticleStub(uuid).enqueue(object : Callback<ArticleAnalytics> {
            override fun onResponse(call: Call<ArticleAnalytics>, response: Response<ArticleAnalytics>) {
                val bParams = ParametersBuilder()

                Timber.tag("Firebase event: sendArticleView: ").d(uuid)
                // An unsuccessful response or an empty body still logs the event, just with no
                // parameters.
                if (response.isSuccessful) {
                    val responseItem: ArticleAnalytics? = response.body()
                    if (responseItem != null) {
                        val analyticsCat = responseItem.analyticsCategory
                        if (analyticsCat != null) {
                            bParams.param("analyticsCategory", analyticsCat);
                        }
                        val authors = responseItem.author
                        if (authors != null) {
                            // The list allows nulls, so an author without a byline shows up as
                            // "null" in the joined string.
                            val authorsByline: MutableList<String?> = ArrayList()
                            for (author in authors) {
                                authorsByline.add(author.byline)
                            }
                            bParams.param("authorsByline", joinAndTruncate(authorsByline))
                        }
                        val responseItemCategories = responseItem.categories
                        if (responseItemCategories != null) {
                            val categories: MutableList<String> = java.util.ArrayList<String>()
                            for (catName in responseItemCategories) {
                                categories.add(catName.toString())
                            }
                            bParams.param("categories", joinAndTruncate(categories))
                        }
                        val charLength = responseItem.charLength
                        if (charLength != null) {
                            bParams.param("charLength", charLength.toInt().toLong())
                        }
                        val listTitle = responseItem.listTitle
                        if (listTitle != null) {
                            // Keeps the first 100 characters, the same cut that title gets below
                            // and joined lists get in joinAndTruncate.
                            bParams.param("listTitle", listTitle.take(100))
                        }
                        val paper = responseItem.paper
                        if (paper != null) {
                            bParams.param("paper", paper)
                        }
                        val articlePremium = responseItem.premium
                        if (articlePremium != null) {
                            // Sent as 1 or 0 through boolToLong rather than as text.
                            bParams.param("premium", boolToLong(articlePremium))
                        }
                        val publishingTime = responseItem.publishingTime
                        if (publishingTime != null) {
                            bParams.param("publishingTime", publishingTime)
                        }
                        val responseItemShareUrl = responseItem.shareUrl
                        if (responseItemShareUrl != null) {
                            bParams.param("shareUrl", responseItemShareUrl)
                        }
                        val responseItemTags = responseItem.tags
                        if (responseItemTags != null) {
                            bParams.param("tags", joinAndTruncate(responseItemTags))
                        }
                        val responseItemTitle = responseItem.title
                        if (responseItemTitle != null) {
                            bParams.param("title", responseItemTitle.take(100))
                        }
                        val responseItemUuid = responseItem.uuid
                        if (responseItemUuid != null) {
                            // Locale.ROOT makes the lowercasing independent of the device locale,
                            // so the same uuid always gives the same string.
                            bParams.param("uuid", responseItemUuid.toString().lowercase(Locale.ROOT))
                        }
                        // Read when the response arrives, so the number stored at that moment is
                        // attached, encoded the same way as the user id.
                        val prefCusNo = preferencesHelper.getString("user_cusno")
                        if (prefCusNo != null) {
                            bParams.param("customerNumber", encodeCustomerNumber(prefCusNo))
                        }
                    }
                }
                firebaseAnalytics.logEvent(
                    source.eventName,
                    bParams.bundle
                )
            }

            // No metadata was fetched, so only the requested uuid is sent, as item_id.
            override fun onFailure(call: Call<ArticleAnalytics>, t: Throwable) {
                Timber.d(t.message)
                Timber.tag("Firebase event: Failure: ").d(uuid)
                val bParams = ParametersBuilder()
                bParams.param("item_id", uuid)
                firebaseAnalytics.logEvent(
                    source.eventName,
                    bParams.bundle
                )
            }
        })
    }

    /**
     * title and extra are each added only when non-null, and the event is logged even when the
     * bundle is empty.
     */
    fun sendAudioBookEvent(event: AudioBookEvent, title: String? = null, extra: String? = null) {
        val bParams = ParametersBuilder()
        if (title != null) {
            bParams.param("audio_book_title", title)
        }
        if (extra != null) {
            bParams.param("audio_book_extra", extra)
        }
        firebaseAnalytics.logEvent(
            event.eventName,
            bParams.bundle
        )
    }

    fun sendRatingEvent(event: RatingEvent) {
        sendRatingEventWithDetails(event, null, null)
    }

    /**
     * sendRatingEvent passes both values as null, which logs the event with no parameters.
     */
    fun sendRatingEventWithDetails(event: RatingEvent, itemId: String?, value: String?) {
        val bParams = ParametersBuilder()
        if (itemId != null) {
            bParams.param("item_id", itemId)
        }
        if (value != null) {
            bParams.param("value", value)
        }
        firebaseAnalytics.logEvent(
            event.eventName,
            bParams.bundle
        )
    }

    /**
     * Logged under a fixed name with no parameters.
     */
    fun sendFailureSplash() {
        firebaseAnalytics.logEvent(
            "on_failure_splash",
            ParametersBuilder()
                .bundle
        )
    }

    fun sendScreenView(screen: ScreenView) {
        firebaseAnalytics.logEvent(
            screen.eventName,
            ParametersBuilder()
                .bundle
        )
        Timber.tag("Firebase event: sendScreenView: ").d(screen.name)
    }

    /**
     * The section name is always sent as item_name.
     */
    fun sendSectionChange(section: SectionEvent, name: String) {
        val bParams = ParametersBuilder()
        bParams.param("item_name", name)
        firebaseAnalytics.logEvent(
            section.eventName, bParams.bundle
        )
        Timber.tag("Firebase event: sendSectionChange: ").d(name)
    }


    /**
     * Joins with commas and then keeps the first 100 characters; for example, listOf("a", null,
     * "b") gives "a,null,b", and a 150-character join loses its last 50.
     */
    fun joinAndTruncate(list: List<Any?>):String{
        return join(",", list).take(100)
    }

    private fun join(delimiter: String, array:List<Any?>):String{
        return array.joinToString(delimiter)
    }

    /**
     * true gives 1 and false gives 0, for parameters that are logged as numbers.
     */
    fun boolToLong(b:Boolean):Long{
        return if (b) 1 else 0
    }
}

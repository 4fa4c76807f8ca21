/*
 * Checks the WebView-based front page inside the main activity: the HTML it loads, the JavaScript
 * bridge that opens a tapped story, and the error toast shown when the page request fails. start
 * seeds a one-tab menu in preferences and builds the activity, optionally handing it to a hook
 * before setup. await polls the main looper until a value appears. The BridgeAtLoad shadow records
 * the "Android" JavaScript interface at the moment the page data is loaded, so the test can call
 * the bridge as the page's script would.
 */
package app.fragments

import android.os.Bundle
import android.os.Looper
import android.preference.PreferenceManager
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ApplicationProvider
import com.caltetra.ksf.Activities.DetailArticlesActivity
import com.caltetra.ksf.Activities.MainActivity
import fi.ksfmedia.ostnyland.R
import api.ArticleApi
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWebView
import stubserver.StubServer
import java.net.SocketTimeoutException
import java.time.Duration

/** Front page: the page is built from the stub server's parts; a tapped story opens in the article view. */
@RunWith(RobolectricTestRunner::class)
class WebFrontPageTest {

    /** Keeps the page's bridge as it was when the page was loaded. */
    @Implements(WebView::class)
    class BridgeAtLoad : ShadowWebView() {
        /**
         * Stays null until loadDataWithBaseURL runs, and then holds whatever object was registered
         * under "Android" at that moment.
         */
        var bridge: Any? = null

        @Implementation
        override fun loadDataWithBaseURL(baseUrl: String?, data: String?, mimeType: String?, encoding: String?, historyUrl: String?) {
            // The interface is read before delegating, so the one captured is the one registered
            // when the page was loaded.
            bridge = getJavascriptInterface("Android")
            super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl)
        }
    }

    private fun start(before: (MainActivity) -> Unit = {}): MainActivity {
        StubServer.start()
        // commit writes synchronously, so the one-tab menu is stored before the activity is built.
        PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext()).edit()
            .putString("tab_menu", "[{\"id\":\"Startsidan\",\"label\":\"Startsidan\",\"type\":\"feed\"}]").commit()
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        // The hook receives the created but not yet set-up activity, so anything it registers sees
        // the fragments created during setup.
        before(controller.get())
        return controller.setup().get()
    }

    @Test
    @Config(shadows = [BridgeAtLoad::class])
    fun frontPageIsBuiltAndATappedStoryOpens() {
        val activity = start()
        // The front-page fragment sits in another fragment's child manager, so both levels are
        // searched. The wait ends only once its WebView has received a loadDataWithBaseURL call,
        // and it yields the view paired with that call's arguments.
        val page = await {
            val fragment = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<WebFrontPageFragment>().firstOrNull()
            fragment?.view?.findViewById<WebView>(R.id.webview)
                ?.let { webView -> shadowOf(webView).lastLoadDataWithBaseURL?.let { webView to it } }
        }
        val html = page.second.data
        assertEquals("https://localhost/", page.second.baseUrl)
        assertTrue(html.contains("Andra läser"))
        assertTrue(html.contains("Senaste nytt"))
        // The page must contain the script call that reaches the bridge.
        assertTrue(html.contains("Android.showArticle"))

        val bridge = Shadow.extract<BridgeAtLoad>(page.first).bridge
        assertNotNull(bridge)
        // Calls the bridge reflectively, as the page's script would, with a made-up uuid.
        // isAccessible lets the call through even if the bridge class is not public.
        bridge!!.javaClass.getMethod("showArticle", String::class.java).apply { isAccessible = true }.invoke(bridge, "a-uuid")
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(DetailArticlesActivity::class.java.name, next.component!!.className)
        // The uuid given to the bridge must reach the detail screen as the currentUid extra.
        assertEquals("a-uuid", next.getStringExtra("currentUid"))
    }

    @Test
    fun aFailedPageRequestIsReported() {
        val activity = start {
            // The true argument registers the callbacks recursively, so fragments in child
            // managers trigger them as well.
            it.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
                    // Kotlin delegation keeps every other method of the fragment's own service and
                    // makes only the front-page request throw a timeout.
                    if (f is WebFrontPageFragment) f.articleApiService = object : ArticleApi by f.articleApiService {
                        override suspend fun getFrontPageHtml(paper: String, category: String): ResponseBody = throw SocketTimeoutException()
                    }
                }
            }, true)
        }
        // The failed request must surface as the generic error toast.
        assertEquals(activity.getString(R.string.error_occured), await { ShadowToast.getTextOfLatestToast() })
    }

    /**
     * Polls for up to 30 seconds, advancing the main looper 50 ms and sleeping 20 ms per round,
     * and returns the first non-null value.
     */
    private fun <T> await(value: () -> T?): T {
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }
}

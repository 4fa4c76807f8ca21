package app.fragments

import android.os.Looper
import android.preference.PreferenceManager
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import com.caltetra.ksf.Activities.DetailArticlesActivity
import com.caltetra.ksf.Activities.MainActivity
import fi.ksfmedia.ostnyland.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.time.Duration

/** Front page: the page is built from the stub server's parts; a tapped story opens in the article view. */
@RunWith(RobolectricTestRunner::class)
class WebFrontPageTest {

    @Test
    fun frontPageIsBuiltAndATappedStoryOpens() {
        StubServer.start()
        PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext()).edit()
            .putString("tab_menu", "[{\"id\":\"Startsidan\",\"label\":\"Startsidan\",\"type\":\"feed\"}]").commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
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
        assertTrue(html.contains("Android.showArticle"))

        val bridge = shadowOf(page.first).getJavascriptInterface("Android")
        bridge.javaClass.getMethod("showArticle", String::class.java).apply { isAccessible = true }.invoke(bridge, "a-uuid")
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(DetailArticlesActivity::class.java.name, next.component!!.className)
        assertEquals("a-uuid", next.getStringExtra("currentUid"))
    }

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

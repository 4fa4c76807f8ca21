/*
 * Builds the front page as one HTML document and shows it in a WebView. Creation reads the stored
 * ad slot JSON. When the view is created online, five network loads run at once, and only if all
 * succeed does loadingState turn true. Its observer wires the WebView and calls loadPage, which
 * fetches the listing HTML, renders the most-read and latest lists from raw templates and lets
 * buildPageHtml fill the main template, strip labelled blocks and place ad markup with Jsoup. Page
 * links leave as ACTION_VIEW intents or return through the Android script bridge, and a stored
 * timestamp decides on resume whether the activity rebuilds the home page.
 */
package app.fragments

import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.content.res.Configuration
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.caltetra.ksf.AppConfig
import com.caltetra.ksf.Activities.MainActivity
import com.caltetra.ksf.Models.AdsConfigurationHtmlFrontPage
import com.caltetra.ksf.Models.CSSParent
import com.caltetra.ksf.Models.DetailArticle
import com.caltetra.ksf.Models.v4.ArticleAnalytics
import logging.AppLog
import fi.ksfmedia.ostnyland.R
import api.ArticleApi
import config.NetworkConstants
import utils.AppUtils
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import org.jsoup.nodes.Element
import org.jsoup.nodes.Entities
import org.jsoup.select.Elements
import retrofit2.HttpException
import ui.binding.WebFrontPageBinding
import java.io.IOException
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Registered as the swipe container's refresh listener in onCreateView, so a pull gesture lands in
 * onRefresh.
 */
class WebFrontPageFragment : Hilt_WebFrontPageFragment(), SwipeRefreshLayout.OnRefreshListener {

    private var binding: WebFrontPageBinding? = null
    /**
     * Asserts the binding is set, so any use before onCreateView has inflated it throws.
     */
    private val b get() = binding!!
    /**
     * Set in onAttach and cleared in onDetach; callers use safe calls, so these become no-ops once
     * detached.
     */
    var mainActivity: MainActivity? = null
        private set
    /**
     * These lateinit fields are filled by the concurrent loaders and read by loadPage and
     * buildPageHtml; reading one before its loader finished throws
     * UninitializedPropertyAccessException, so the page is built only after every loader has
     * completed.
     */
    private lateinit var pageHtml: String
    private lateinit var cssUrl: String
    private lateinit var css: String
    private lateinit var breakingNews: String
    private lateinit var adsConfiguration: List<AdsConfigurationHtmlFrontPage>
    /**
     * Replaced by loadFrontPageArticleList, then appended to by JsBridge.showArticle on each tap.
     */
    private var frontPageArticles: ArrayList<DetailArticle> = arrayListOf()
    private lateinit var mostRead: ArrayList<ArticleAnalytics>
    private var mostReadHtml: String = ""
    private lateinit var latest: ArrayList<ArticleAnalytics>
    private var latestHtml: String = ""
    /**
     * Starts false and is set true once all loaders finish; only the true value triggers the page
     * build.
     */
    private val loadingState = MutableLiveData(false)

    @Inject
    lateinit var articleApiService: ArticleApi

    companion object {
        @JvmStatic
        fun newInstance() = WebFrontPageFragment()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the hosting activity is not MainActivity.
        this.mainActivity = context as MainActivity
    }

    private fun configureWebView() {
        // Page script reaches JsBridge through the global name Android, e.g.
        // Android.showArticle(href).
        b.webView.addJavascriptInterface(JsBridge(), "Android")

        b.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                // Ends any swipe spinner once the composed page has rendered.
                if (b.swipeContainer.isRefreshing) {
                    b.swipeContainer.isRefreshing = false
                }
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                // Hides the info text shown since onCreateView as soon as content starts loading.
                if (b.infoText.isVisible) {
                    b.infoText.isVisible = false
                }
            }

            // Every navigation the page attempts is handed to the system as an ACTION_VIEW intent
            // and true is returned, so the WebView itself never leaves the composed page; if no
            // app handles the intent, the exception is only logged.
            @Suppress("DEPRECATION")
            override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
                try {
                    val uri = Uri.parse(url)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    startActivity(intent)
                } catch (e: Exception) {
                    AppLog.warn("Exception: ").log(e.message)
                }
                return true
            }

            // Request-based overload used on API N and later; a null request yields an intent with
            // no data.
            @TargetApi(Build.VERSION_CODES.N)
            override fun shouldOverrideUrlLoading(
                view: WebView?, request: WebResourceRequest?
            ): Boolean {
                try {
                    val uri = request?.url
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    startActivity(intent)
                } catch (e: Exception) {
                    AppLog.warn("Exception: ").log(e.message)
                }
                return true
            }
        }
    }

    /**
     * coroutineScope returns only after every launched child finishes; if one throws, the siblings
     * are cancelled and the exception is rethrown, so the caller's catch sees it and loadingState
     * stays false.
     */
    private suspend fun awaitAll(vararg jobs: suspend () -> Unit) {
        coroutineScope {
            jobs.forEach {
                launch {
                    it.invoke()
                }
            }
        }
    }

    /**
     * Returns true when at least the refresh interval has passed since the stored time, and then
     * stores the current time, so the next call within the interval returns false. With nothing
     * stored the default is 0, giving threshold equal to the interval, which is always at or below
     * now, so the result is true.
     */
    private fun shouldRefreshHomepage(): Boolean {
        val lastRefresh =
            AppUtils.getLong(requireContext(), "last_homepage_refresh", 0L)
        val threshold = lastRefresh + NetworkConstants.HOMEPAGE_REFRESH_INTERVAL
        val now = System.currentTimeMillis()
        val notRefreshed = threshold <= now
        if (notRefreshed) {
            AppUtils.putLong(requireContext(), "last_homepage_refresh", System.currentTimeMillis())
            return true
        }
        return false
    }

    private fun loadAdConfig() {
        val adSlotsJson = AppUtils.getString(requireContext(), "ads_config", "")
        try {
            // A parse failure is only logged and leaves adsConfiguration unassigned; the later ad
            // steps then fall into their own catch blocks and add no ads.
            adsConfiguration = Gson().fromJson(adSlotsJson, AdsListToken().type)
        } catch (ex: Exception) {
            AppLog.error(ex.message + " <- exception")
        }
    }

    /**
     * Subclassing TypeToken keeps the generic element type at runtime so Gson builds
     * AdsConfigurationHtmlFrontPage items instead of untyped maps.
     */
    class AdsListToken : TypeToken<List<AdsConfigurationHtmlFrontPage>>()

    /**
     * Plain string placeholders are filled first, then each Jsoup pass reparses and reserializes
     * the whole document. The ad-slot template gets its script before it is inserted.
     */
    private fun buildPageHtml(): String {
        val template = resources.openRawResource(R.raw.frontpage_template).bufferedReader().use { it.readText() }
        var html = template.replace("{news-listing}", pageHtml)
        html = html.replace("{app-css}", css)
        html = html.replace("{breaking-news}", breakingNews)
        html = html.replace(
            "{ad-slot-definitions}",
            resources
                .openRawResource(R.raw.frontpage_ad_slot_template)
                .bufferedReader()
                .use {
                    it.readText()
                }
                .replace("{ad-slots}", buildAdSlotScript())
        )
        /**
         * Each label removes the parent of every element whose own text matches it, taking the
         * whole labelled block out of the page.
         */
        html = removeElementsContaining(
            html,
            listOf(
                "Box Ad 1 DESKTOP",
                "Box Ad 2 DESKTOP",
                "Box Ad 3 DESKTOP",
                "E-tidningen DESKTOP",
                "Box Ad 4 DESKTOP",
                "Box Ad 5 DESKTOP",
                "Box Ad 2 MOBILE",
                "Box Ad 3 MOBILE"
            )
        )
        /**
         * Each of these helpers catches its own errors and returns usable HTML, so a failure in
         * one still lets the later passes run.
         */
        try {
            html = replaceSectionHtml(html, "Andra läser DESKTOP", mostReadHtml)
            html = replaceSectionHtml(html, "Senaste nytt DESKTOP", latestHtml)
            html = injectAdCode(html)
            html = injectAds(html)
        } catch (e: Exception) {
            AppLog.error(e)
        }
        return html
    }

    /**
     * Emits one googletag.defineSlot call per configured ad. For sizes 300x250 and 320x100 the
     * array text is "[300,250],[320,100]," inside brackets, giving defineSlot("unit",
     * [[300,250],[320,100],], "code"). If the config was never loaded, the error is logged and an
     * empty script is returned.
     */
    private fun buildAdSlotScript(): String {
        val gptScript = StringBuilder()
        try {
            adsConfiguration.forEach {
                var sizes = ""
                it.sizes.forEach { s -> sizes += "[" + s.width + "," + s.height + "]," }
                gptScript.append("googletag.defineSlot(\"" + it.unit + "\", [" + sizes + "], \"" + it.code + "\").addService(googletag.pubads());")
            }
        } catch (e: Exception) {
            AppLog.warn("Ad config is missing")
        }
        return gptScript.toString()
    }

    /**
     * Puts the first configured ad's code into the {digiframmob} placeholder. An empty or unloaded
     * config throws, is logged, and the input HTML comes back unchanged.
     */
    private fun injectAdCode(html: String): String {
        try {
            var htmlNew = html
            val adCodeTemplate = resources.openRawResource(R.raw.frontpage_ad_div).bufferedReader().use { it.readText() }
            val adCode = adsConfiguration[0].code
            htmlNew = htmlNew.replace("{digiframmob}", adCodeTemplate.replace("{ad-code}", adCode))
            return htmlNew
        } catch (e: Exception) {
            AppLog.warn("Ad config is missing")
        }
        return html
    }
    /**
     * Places every ad except the first, which injectAdCode already put at the top; the skip
     * compares by identity with element 0. A fresh copy of the ad div template is read for each
     * ad.
     */
    private fun injectAds(html: String): String {
        var htmlNew = html
        val doc: Document = Jsoup.parse(htmlNew)
        try {
            for (ad in adsConfiguration) {
                if (ad === adsConfiguration[0]) {
                    AppLog.warn("Skip first ad that is injected on top)")
                    continue
                }
                val adCodeTemplate = resources.openRawResource(R.raw.frontpage_ad_div).bufferedReader().use { it.readText() }
                val adCode = adCodeTemplate.replace("{ad-code}", ad.code)
                // Finds the first element whose own text equals the ad's placeholder and skips the
                // ad if none exists; the element's parent is then replaced by the ad markup.
                var element: Element? = doc.selectFirst(":containsWholeOwnText(" + ad.placeholder + ")") ?: continue
                element = element?.parent()
                if (element != null) {
                    element.replaceWith(Element("div").html(adCode))
                }
            }
        } catch (e: Exception) {
            AppLog.warn("Ad config is missing");
        }
        // Serialized after the catch, so ads placed before a failure stay in the result.
        htmlNew = doc.html()
        return htmlNew
    }

    private suspend fun loadFrontPageArticleList() {
        // Replaces the whole list, so earlier taps recorded by the bridge are dropped on reload.
        this.frontPageArticles = articleApiService.getFrontPage(
            AppConfig.getPaperCode(),
            "Startsidan"
        )
    }

    /**
     * Runs only after all loaders have completed, since it reads mostRead, latest, css and
     * breakingNews. Only IOException and HttpException produce the error toast.
     */
    private suspend fun loadPage() {
        val composite: String
        try {
            pageHtml =
                articleApiService.getFrontPageHtml(AppConfig.getPaperCode(), "Startsidan").string()
            mostReadHtml = buildMostReadHtml(mostRead)
            latestHtml = buildLatestNewsHtml(latest)
            composite = buildPageHtml()
            // Relative URLs in the composed page resolve against the localhost base URL given
            // here.
            b.webView.loadDataWithBaseURL(
                "https://localhost/", composite, "text/html", "utf-8", null
            )
        } catch (e: IOException) {
            e.printStackTrace()
            showLoadError()
        } catch (e: HttpException) {
            e.printStackTrace()
            showLoadError()
        }
    }

    /**
     * Renders each article from a freshly read template, then wraps the joined items in the list
     * template; an empty list yields just the wrapper. Times are formatted as day.month.year
     * hour:minute in the Helsinki zone.
     */
    private fun buildLatestNewsHtml(latest: ArrayList<ArticleAnalytics>): String {
        var html = ""
        val dateFormatter = DateTimeFormatter.ofPattern("dd.MM.uuuu HH:mm", Locale.ENGLISH)
            .withZone(ZoneId.of("Europe/Helsinki"))
        latest.forEach {
            var article =
                resources.openRawResource(R.raw.frontpage_latest_article_template).bufferedReader()
                    .use { r -> r.readText() }
            // listTitle is preferred when present; the chosen title is entity-escaped so markup in
            // it shows as text.
            val title = if (it.listTitle != null) it.listTitle else it.title
            // publishingTime must be an ISO-8601 date-time with offset, or parse throws
            // DateTimeParseException.
            val dateTime: OffsetDateTime = OffsetDateTime.parse(it.publishingTime)
            val date = dateFormatter.format(dateTime)
            val uuid = it.uuid.toString()
            article = article.replace("{article-uuid}", uuid)
            article = article.replace("{title}", Entities.escape(title))
            article = article.replace("{date}", date)
            val premiumArticle = it.premium
            var premiumTag = ""
            // The premium badge comes from its own template; non-premium items get an empty string
            // so the placeholder vanishes.
            if (premiumArticle) {
                premiumTag =
                    resources.openRawResource(R.raw.frontpage_latest_premium_template).bufferedReader()
                        .use { r -> r.readText() }
            }
            article = article.replace("{article-premium}", premiumTag)
            html += article
        }
        val template =
            resources.openRawResource(R.raw.frontpage_latest_template).bufferedReader()
                .use { it.readText() }
        html = template.replace("{articles}", html)
        return html
    }

    private suspend fun getLatestNews() {
        this.latest = articleApiService.getLatestArticles(AppConfig.getPaperCode())
    }

    /**
     * Same pattern as the latest list, but without dates and with the premium badge written
     * inline.
     */
    private fun buildMostReadHtml(mostRead: ArrayList<ArticleAnalytics>): String {
        var html = ""
        mostRead.forEach {
            var article =
                resources.openRawResource(R.raw.frontpage_most_read_article_template).bufferedReader()
                    .use { r -> r.readText() }
            val uuid = it.uuid.toString()
            article = article.replace("{article-uuid}", uuid)
            val title = if (it.listTitle != null) it.listTitle else it.title
            article = article.replace("{article-title}", Entities.escape(title))
            article = article.replace(
                "{article-premium}",
                if (it.premium) "<h4 class=\"most-read-premium\"><span>PREMIUM</span></h4>" else ""
            )
            html += article
        }
        val template =
            resources.openRawResource(R.raw.frontpage_most_read_template).bufferedReader()
                .use { it.readText() }
        html = template.replace("{articles}", html)
        return html
    }

    private suspend fun getMostReadNews() {
        this.mostRead = articleApiService.getMostRead(AppConfig.getPaperCode())
    }

    /**
     * The two stylesheet requests run one after the other because the second needs the URL from
     * the first.
     */
    private suspend fun fetchCSSUrl() {
        val cssParent: CSSParent = articleApiService.getCssParent()
        cssUrl = cssParent.cssUrl
        fetchCSS(cssUrl)
    }

    private suspend fun fetchCSS(cssUrl: String) {
        css = articleApiService.getCssFromUrl(cssUrl).string()
        css = applyDarkCss(css)
    }

    private suspend fun getHtmlBreakingNews() {
        breakingNews =
            articleApiService.getBreakingNews(AppConfig.getPaperCode()).string()
    }

    private fun applyDarkCss(css: String): String {
        val darkCss = resources.openRawResource(R.raw.frontpage_dark_css).bufferedReader().use {
            it.readText()
        }
        // The dark rules are appended last, so under the normal CSS cascade they override earlier
        // rules of equal specificity.
        return css + darkCss
    }

    /**
     * The first element whose own text equals the label loses its parent block; each later match's
     * parent is replaced by a div holding the replacement. With one match the section is only
     * removed; with two, the first is removed and the second becomes the rendered list.
     */
    private fun replaceSectionHtml(html: String, selector: String, replacement: String): String {
        var htmlNew = html
        var elements: Elements
        val doc = Jsoup.parse(htmlNew)
        try {
            elements =
                doc.select(":containsWholeOwnText(" + selector + ")")
            elements.forEachIndexed { index, element ->
                if (index == 0) {
                    elements.first()?.parent()?.remove()
                } else {
                    element?.parent()?.replaceWith(Element("div").html(replacement))
                }
            }
        } catch (e: Exception) {
            AppLog.error(e.message)
        }
        htmlNew = doc.html()
        return htmlNew
    }

    /**
     * Labels are inserted raw into the selector, so a label containing a parenthesis makes the
     * query throw; the error is logged and the document as changed so far is returned.
     */
    private fun removeElementsContaining(html: String, selectors: List<String>): String {
        var htmlNew = html
        var elementToRemove: Elements
        val doc = Jsoup.parse(htmlNew)
        try {
            for (selector in selectors) {
                elementToRemove = doc.select(":containsWholeOwnText(" + selector + ")")
                for (element in elementToRemove) {
                    element.parent()?.remove()
                }
            }
        } catch (e: Exception) {
            AppLog.error(e)
        }
        htmlNew = doc.html()
        return htmlNew
    }

    private fun showLoadError() {
        Toast.makeText(
            context,
            requireContext().resources.getString(R.string.error_occured),
            Toast.LENGTH_LONG
        ).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Storing the time here makes the first onResume after creation skip the home page
        // rebuild.
        AppUtils.putLong(requireContext(), "last_homepage_refresh", System.currentTimeMillis())
        // Runs before any view exists, so the ad config is ready by the time the page is built.
        loadAdConfig()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = WebFrontPageBinding.inflate(inflater, container, false)
        b.infoText.isVisible = true
        b.swipeContainer.setOnRefreshListener(this)
        b.refreshButton.setOnClickListener { (requireActivity() as MainActivity).showHomePage() }
        // Masks uiMode down to its night-mode bits for the comparison below.
        val nightModeFlags: Int =
            requireContext().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK

        // web settings
        b.webView.settings.loadWithOverviewMode = true
        b.webView.settings.useWideViewPort = true
        b.webView.settings.javaScriptEnabled = true
        // LOAD_NO_CACHE makes every load go to the network.
        b.webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        // Fixed at 100 so the system font scale does not resize the page.
        b.webView.settings.textZoom = 100

        // FORCE_DARK_ON is applied only in night mode and only on API Q or later.
        if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            b.webView.settings.forceDark = WebSettings.FORCE_DARK_ON
        }

        // local storage
        b.webView.settings.domStorageEnabled = true
        // When offline nothing is requested and the info text stays visible.
        if (AppUtils.isInternetAvailable(context)) {
            lifecycleScope.launch {
                try {
                    awaitAll(
                        suspend { getHtmlBreakingNews() },
                        suspend { getMostReadNews() },
                        suspend { getLatestNews() },
                        suspend { fetchCSSUrl() },
                        suspend { loadFrontPageArticleList() },
                    )
                    // Reached only if all five loaders completed without throwing.
                    loadingState.value = true
                } catch (ex: Exception) {
                    AppLog.info(ex.message)
                }
            }
            // LiveData hands its current value to a new observer, so a view recreated after a
            // finished load rebuilds the page at once from the stored fields.
            loadingState.observe(viewLifecycleOwner) { isLoadDone ->
                if (isLoadDone) {
                    lifecycleScope.launch {
                        // The client and bridge are installed before loadPage so the first load
                        // already uses them.
                        configureWebView()
                        loadPage()
                    }
                }
            }
        } else {
            AppLog.info("No internet connection.")
        }
        return b.root
    }

    override fun onDetach() {
        mainActivity = null
        super.onDetach()
    }

    /**
     * JavascriptInterface methods are called on a WebView background thread, not the main thread.
     */
    private inner class JsBridge {
        @JavascriptInterface
        fun showArticle(href: String) {
            // Each call appends a new entry, so repeated taps on one article add repeated entries;
            // the whole list is passed to the activity with the tapped href.
            frontPageArticles.add(
                DetailArticle(
                    href,
                    "https://www.news-site.example/href"
                )
            )
            mainActivity?.openDetailArticles(href, frontPageArticles)
        }

        @JavascriptInterface
        fun showExternal(url: String) {
            try {
                val uri = Uri.parse(url)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                startActivity(intent)
            } catch (e: Exception) {
                AppLog.warn("showExternal").log(e.message)
            }
        }
    }

    override fun onPause() {
        // Swipe-to-refresh is off while paused and switched back on in onResume.
        b.swipeContainer.isEnabled = false
        super.onPause()
    }

    override fun onResume() {
        // The rebuild is requested only when shouldRefreshHomepage reports that the interval has
        // elapsed, which also resets the stored time.
        if (shouldRefreshHomepage()) {
            //refresh page if older than the refresh interval
            (requireActivity() as MainActivity).showHomePage()
        }
        b.swipeContainer.isEnabled = true
        mainActivity?.showTabs()
        mainActivity?.showBottomNavigation()
        super.onResume()
    }

    override fun onRefresh() {
        // The spinner is cleared right after the rebuild request returns; onPageFinished would
        // also clear it.
        b.swipeContainer.isRefreshing = true
        (requireActivity() as MainActivity).showHomePage()
        b.swipeContainer.isRefreshing = false
    }
}

/*
 * Runs as a splash screen that starts a background customer-number lookup, then fetches and
 * activates Firebase Remote Config and routes the user based on the result. On success, once the
 * activity is started, remote values are copied into preferences, a deep link or notification may
 * open an article, and then a wall fragment or the next screen is shown. On failure the intent and
 * menu are still handled, and the next screen is launched unless an article was opened. The
 * deepLinkOpened flag, set by handleIncomingIntent, is read afterwards to skip walls and
 * navigation, so that method must run first in both paths.
 */
package com.caltetra

import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.GsonBuilder
import com.caltetra.ksf.AppConfig
import com.caltetra.ksf.Activities.DetailArticlesActivity
import com.caltetra.ksf.Activities.MainActivity
import com.caltetra.ksf.Models.AudioBookConfiguration
import com.caltetra.ksf.Models.DetailArticle
import com.caltetra.ksf.onboarding.OnBoardingActivity
import analytics.ArticleSource
import analytics.FirebaseTracker
import announcement.AnnouncementWallHelper
import app.notice.AnnouncementFragment
import app.notice.UpdateFragment
import dagger.hilt.android.AndroidEntryPoint
import fi.ksfmedia.ostnyland.R
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.AppLog
import app.login.LoginRepository
import utils.AppUtils

@AndroidEntryPoint
class LuncherActivity : Hilt_LuncherActivity() {

    /**
     * Injected by Hilt during super.onCreate, before initRemoteConfig registers the listeners that
     * use it.
     */
    @Inject
    lateinit var analytics: FirebaseTracker

    @Inject
    lateinit var loginRepository: LoginRepository

    /**
     * Assigned in initRemoteConfig; the load methods and showAnnouncementWall read it and are
     * reached only from the fetch listeners registered after that assignment.
     */
    private lateinit var remoteConfig: FirebaseRemoteConfig
    /**
     * Set true once an article screen is opened from the launch intent; it then suppresses the
     * walls and launchNextScreen, since openDetailArticles has already finished this activity.
     */
    private var deepLinkOpened = false

    /**
     * Copies the raw remote menu value into the tab_menu preference after logging it; nothing
     * parses it here.
     */
    private fun loadCategoriesMenu() {
        val menuList = remoteConfig.getString("categories_menu_v2")
        AppLog.logger.debug("--> $menuList")
        AppUtils.setPrefString(applicationContext, "tab_menu", menuList)
    }

    /**
     * Overwrites ads_config on every successful fetch, unlike the audio book and coupon values,
     * which are written only when their version changes.
     */
    private fun loadAdsConfig() {
        val adsConfig = remoteConfig.getString("ads_config")
        AppUtils.setPrefString(applicationContext, "ads_config", adsConfig)
    }

    /**
     * Refreshes the stored audio book fields only when audio_book_version is non-empty and differs
     * from the stored version, whose default is "0". Example: remote "5" with nothing stored
     * compares "5" against "0", so the data is parsed; a later launch that still gets "5" changes
     * nothing.
     */
    private fun loadAudioBookConfig() {
        if (remoteConfig.getString("audio_book_version").isNotEmpty()) {
            if (remoteConfig.getString("audio_book_version") != AppUtils.getPrefString(
                    applicationContext,
                    "sp_audio_book_version",
                    "0",)
            ) {
                val firebaseCrashlytics = FirebaseCrashlytics.getInstance()
                // The new version is saved before parsing, so bad JSON is not retried on later
                // launches; it is recorded and the stored fields stay as they were.
                AppUtils.setPrefString(applicationContext, "sp_audio_book_version", remoteConfig.getString("audio_book_version"))
                val audioBookConfig = remoteConfig.getString("audio_book_data")

                try {
                    val gson = GsonBuilder().create()
                    val getAudioBookConfig = gson.fromJson(
                        audioBookConfig,
                        AudioBookConfiguration::class.java,
                    )
                    AppUtils.setPrefString(applicationContext, "audio_book_file", getAudioBookConfig.audio_book_file)
                    AppUtils.setPrefString(applicationContext, "sp_audio_book_description", getAudioBookConfig.audio_book_description)
                    AppUtils.setPrefString(applicationContext, "sp_audio_book_title", getAudioBookConfig.audio_book_title)
                    AppUtils.setPrefString(applicationContext, "sp_audio_book_img", getAudioBookConfig.audio_book_img)
                    AppUtils.setPrefString(applicationContext, "sp_audio_book_author", getAudioBookConfig.audio_book_author)
                    // A new book resets its state: the new-version flag is raised, the event flag
                    // is cleared and the playback position is set back to "0".
                    AppUtils.setPrefBoolean(applicationContext, "sp_audio_book_new_version", true)
                    AppUtils.setPrefString(applicationContext, "sp_audio_book_expiring_date", getAudioBookConfig.audio_book_expiring)
                    AppUtils.setPrefBoolean(applicationContext, "sp_audio_book_event", false)
                    AppUtils.setPrefString(applicationContext, "sp_audio_book_last_position", "0")
                } catch (ex: Exception) {
                    firebaseCrashlytics.recordException(ex)
                }
            }
        }
    }

    /**
     * Uses the same version check as the audio book: URL and visibility are rewritten together
     * only when coupon_page_version is non-empty and differs from the stored one, so on the device
     * they change only with a new version value.
     */
    private fun loadCouponPage() {
        if (remoteConfig.getString("coupon_page_version").isNotEmpty()) {
            if (remoteConfig.getString("coupon_page_version") != AppUtils.getPrefString(
                    applicationContext,
                    "sp_coupon_page_version",
                    "0",)
            ) {
                AppUtils.setPrefString(applicationContext, "sp_coupon_page_version", remoteConfig.getString("coupon_page_version"))
                AppUtils.setPrefString(applicationContext, "sp_coupon_page_url", remoteConfig.getString("coupon_page_url"))
                AppUtils.setPrefBoolean(applicationContext, "sp_coupon_visibility", remoteConfig.getBoolean("coupon_visibility"))
            }
        }
    }

    private fun loadNewsUrl() {
        val newsUrl = remoteConfig.getString("news_url")
        AppLog.logger.debug("News URL: $newsUrl")
        AppUtils.setPrefString(applicationContext, "news_url", newsUrl)
    }

    private fun handleIncomingIntent() {
        // A VIEW link without a uuid query parameter opens no article and leaves deepLinkOpened
        // unset, so the walls and the next screen follow; the view is logged with an empty id.
        if (intent.action == Intent.ACTION_VIEW && intent.data != null) {
            val data = intent.data
            val uuid = data!!.getQueryParameter("uuid")
            AppLog.logger.debug("DeepLinking data$uuid")
            deepLinkOpened = uuid != null
            // The VIEW path passes an empty share URL, while the notification path below takes
            // shareurl from the extras.
            val articleData = ArrayList<DetailArticle>()
            articleData.add(DetailArticle(uuid, ""))

            uuid?.let { openDetailArticles(it, articleData) }
            analytics.sendArticleView(ArticleSource.Visiolink, uuid ?: "")
        } else if (intent.extras != null) {
            // Notification launches carry uuid and shareurl as extras; extras without a uuid open
            // nothing and leave deepLinkOpened false, so normal routing follows.
            val uuid = intent.extras!!.getString("uuid")
            val shareUrl = intent.extras!!.getString("shareurl")

            if (uuid != null) {
                deepLinkOpened = true
                val articleData = ArrayList<DetailArticle>()
                articleData.add(DetailArticle(uuid, shareUrl))
                openDetailArticles(uuid, articleData)
                analytics.sendArticleView(ArticleSource.Notification, uuid)
            }
        }
    }

    /**
     * Picks at most one wall, in priority order: force update, then special announcement, then
     * greeting. Each commit returns at once, so later walls and launchNextScreen are skipped.
     */
    private fun showAnnouncementWall(isConfigFetched: Boolean) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()

        // A remote version that is not a whole number makes toLong or toInt throw; the catch logs
        // it and control falls through to launchNextScreen.
        try {

            //force update

            val remoteUpdateVersion = remoteConfig.getString("wall_force_update_version")


            // Only a fetch that activated new values can re-arm the force-update wall. A remote
            // version that differs from the stored one (default 1) sets update_wall__action and
            // records that version. Example: remote "3" against stored 1 stores 3 and sets the
            // flag.
            if (isConfigFetched) {
                val currentUpdateVer =
                    AppUtils.getPrefLong(this.applicationContext, "update_wall__version", 1)
                if (currentUpdateVer == null || remoteUpdateVersion.toLong() != currentUpdateVer) {
                    AppUtils.setPrefBoolean(this.applicationContext, "update_wall__action", true)
                    AppUtils.setPrefLong(this.applicationContext, "update_wall__version", remoteUpdateVersion.toLong())

                }
            }

            //skip wall when deep link opened
            if (deepLinkOpened) return

            // A remote version of 1 or less never shows the force-update wall, even with the
            // action flag set, and the flag is not cleared here. The wall's config is also saved
            // under update_wall_config.
            if (remoteUpdateVersion.toInt() > 1 && AppUtils.getPrefBoolean(
                    this.applicationContext,
                    "update_wall__action",
                )
            ) {
                AppUtils.setPrefString(this.applicationContext, "update_wall_config", remoteConfig.getString("wall_force_update"))
                val forceUpdateConfig = remoteConfig.getString("wall_force_update")

                val forceUpdate = AnnouncementWallHelper.createWallFragment(
                    forceUpdateConfig,
                    "wall_force_update_screen",
                ) as UpdateFragment

                fragmentTransaction.replace(R.id.content, forceUpdate)
                fragmentTransaction.commit()
                return
            }

            //skip other wall when deep link opened
            if (deepLinkOpened) return


            //special announcement
            val remoteSpecialAnnouncementVersion =
                remoteConfig.getString("wall_special_announcement_version")

            // The announcement is considered only when its config is non-empty;
            // AnnouncementWallHelper.shouldShowAnnouncement then decides from its version whether
            // it is due.
            if (remoteConfig.getString("wall_special_announcement").isNotEmpty()) {
                if (AnnouncementWallHelper.shouldShowAnnouncement(
                        this.applicationContext,
                        remoteSpecialAnnouncementVersion,
                    )
                ) {
                    val remoteSpecialAnnouncementConfig =
                        remoteConfig.getString("wall_special_announcement")

                    val specialAnnouncement =
                        AnnouncementWallHelper.createWallFragment(
                            remoteSpecialAnnouncementConfig,
                            "wall_special_announcement_screen",
                        ) as AnnouncementFragment
                    fragmentTransaction.replace(R.id.content, specialAnnouncement)
                    fragmentTransaction.commit()
                    return
                }
            }

            //special greeting
            val remoteSpecialGreetingVersion =
                remoteConfig.getString("wall_special_greeting_version")

            // Reached only if no force-update or announcement wall was committed; the greeting
            // follows the same non-empty and version check through its own helper.
            if (remoteConfig.getString("wall_special_greeting").isNotEmpty()) {
                if (AnnouncementWallHelper.shouldShowGreeting(
                        this.applicationContext,
                        remoteSpecialGreetingVersion,
                    )
                ) {
                    val remoteSpecialGreetingConfig =
                        remoteConfig.getString("wall_special_greeting")

                    val specialGreeting = AnnouncementWallHelper.createWallFragment(
                        remoteSpecialGreetingConfig,
                        "wall_greeting_screen",
                    ) as AnnouncementFragment
                    fragmentTransaction.replace(R.id.content, specialGreeting)
                    fragmentTransaction.commit()
                    return
                }
            }
        } catch (ex: Exception) {
            // Errors are only logged; control then reaches launchNextScreen below, so a bad wall
            // config still lets the app start.
            AppLog.logger.error(ex.message)
        }

        // Reached only when no wall was committed, since every commit returns first, and after
        // the catch.
        launchNextScreen(false)
    }

    //region lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        AppLog.logger.tag("Luncher").log("Called")

        // Runs on the IO dispatcher and nothing waits for it or uses its result here;
        // lifecycleScope cancels it if the activity is destroyed first.
        lifecycleScope.launch(Dispatchers.IO) { loginRepository.getCustomerNumber() }

        // This one-time step is keyed by ads_config_html_update_done. The first launch sets
        // force_emergency_cache_reset to "on", which initRemoteConfig then reads to fetch with no
        // minimum interval, so this must run before that call.
        if (!AppUtils.getPrefBoolean(
                applicationContext,
                "ads_config_html_update_done",
            )
        ) {
            AppUtils.setPrefString(applicationContext, "force_emergency_cache_reset", "on")
            AppUtils.setPrefBoolean(this, "ads_config_html_update_done", true)
        }
        initRemoteConfig()
    }
    //endregion

    //region navigation
    fun launchNextScreen(onBoardingDone: Boolean) {
        AppLog.logger.debug("LaunchApp. OnBoarding done: %s", onBoardingDone)

        val prefs = PreferenceManager.getDefaultSharedPreferences(this)

        // Onboarding is shown only when the caller has not already completed it, AppConfig defines
        // at least one onboarding screen and the onboarding_state preference is false; every other
        // case goes to MainActivity.
        val mainIntent =
            if (!onBoardingDone && !AppConfig.getOnBoardingScreens().isNullOrEmpty() && !prefs.getBoolean(
                    "onboarding_state",
                    false))
                Intent(this, OnBoardingActivity::class.java)
            else Intent(this, MainActivity::class.java)

        startActivity(mainIntent)
        // Finishing removes the splash from the back stack, so Back from the next screen does not
        // return here.
        finish()
    }

    fun initRemoteConfig() {
        Log.v("test", "app start")
        val resetCacheValue = AppUtils.getPrefString(applicationContext, "force_emergency_cache_reset", "off")
        AppLog.logger.debug("resetCacheValue$resetCacheValue")
        // The reset flag gives a zero fetch interval once and is set back to "off" immediately, so
        // only that launch bypasses the throttle; otherwise fetches are throttled to 21600 s, six
        // hours.
        val cacheExpiration = if (resetCacheValue == "on") {
            AppUtils.setPrefString(applicationContext, "force_emergency_cache_reset", "off")
            0L
        } else {
            21600L
        }
        Log.v("test", "cache time $cacheExpiration")

        remoteConfig = FirebaseRemoteConfig.getInstance()

        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(cacheExpiration)
            .build()

        remoteConfig.setConfigSettingsAsync(configSettings)
        // Bundled defaults from remote_config_defaults supply what the getters return when no
        // fetched values are active, as can happen in the failure path.
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)

        // The result waits until this activity is started, so a fetch that completes while it is
        // stopped leads on when the user returns.
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener { task -> lifecycleScope.launch { withStarted {
                // Acts only on a successful task, because a failed one is handled by the failure
                // listener below. handleIncomingIntent runs before showAnnouncementWall because
                // the wall logic reads deepLinkOpened.
                if (task.isSuccessful) {
                    AppLog.logger.debug("isSuccessful")
                    loadNewsUrl()
                    handleIncomingIntent()
                    loadCategoriesMenu()
                    loadAdsConfig()
                    // task.result is true only when this call activated newly fetched values,
                    // which is what allows the force-update version to be re-recorded.
                    showAnnouncementWall(task.result == true)
                    // These two only write preferences, so they still run after a wall is
                    // committed or the next screen has been started.
                    loadAudioBookConfig()
                    loadCouponPage()
                }
            } } }
            .addOnFailureListener { e ->
                AppLog.logger.debug("OnFailureListener " + e.message)
                // Unlike the success path, this runs immediately rather than waiting for
                // withStarted; the menu is stored from cached or default values, and no wall is
                // shown.
                handleIncomingIntent()
                loadCategoriesMenu()
                if (!deepLinkOpened) launchNextScreen(false)
                analytics.sendFailureSplash()
            }
    }

    /**
     * Opens the article screen with the chosen uuid and a list that both callers fill with one
     * article, then finishes this activity with a fade.
     */
    fun openDetailArticles(currentUid: String, mData: ArrayList<DetailArticle>) {
        val intent = Intent(this, DetailArticlesActivity::class.java)
        intent.putExtra("currentUid", currentUid)
        intent.putParcelableArrayListExtra("detailArticle", mData)
        startActivity(intent)
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        finish()
    }
    //endregion
}

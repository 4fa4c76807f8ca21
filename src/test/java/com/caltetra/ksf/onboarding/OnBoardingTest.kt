/*
 * Robolectric test that walks OnBoardingActivity's three pager pages by clicking each page's
 * button. It reads each fragment's data binding to check titles and button texts, and drains the
 * looper after every click. After the second page's confirm, DefaultPreferences must report the
 * topic as subscribed. After the last button, "onboarding_state" must be true, MainActivity must
 * be started and the activity must be finishing.
 */
package com.caltetra.ksf.onboarding

import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import com.caltetra.ksf.Activities.MainActivity
import fi.ksfmedia.ostnyland.R
import fragments.NotificationOnBoardingFragment
import fragments.UserDataOnBoardingFragment
import fragments.WelcomeOnBoardingFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import preferences.DefaultPreferences
import ui.binding.OnboardingItemBinding
import ui.binding.OnboardingNotificationBinding
import ui.binding.OnboardingWelcomeBinding
import java.time.Duration

/** Onboarding: three pages shown from AppConfig, paged by their buttons; the last one records it and opens the main screen. */
@RunWith(RobolectricTestRunner::class)
class OnBoardingTest {

    @Test
    fun pagesForwardThenTheLastOneOpensTheMainScreen() {
        val activity = Robolectric.buildActivity(OnBoardingActivity::class.java).setup().get()
        idle()
        val pager = activity.findViewById<ViewPager>(R.id.onBoardingViewPager)!!
        // Returns the first attached fragment of the given type and throws if none exists, so each
        // page must have been made by the pager before it is looked up.
        fun <T> page(type: Class<T>): T = activity.supportFragmentManager.fragments.filterIsInstance(type).first()

        // The first page is a UserDataOnBoardingFragment whose view carries an
        // OnboardingWelcomeBinding; getBinding returns null for a view bound to another type,
        // which the !! turns into a failure.
        val first = page(UserDataOnBoardingFragment::class.java).requireView()
        assertEquals(activity.getString(R.string.screen_1_title),
            DataBindingUtil.getBinding<OnboardingWelcomeBinding>(first)!!.titleTextView.text.toString())
        first.findViewById<View>(R.id.approveButton)!!.performClick()
        idle()
        assertEquals(1, pager.currentItem)

        val notification = DataBindingUtil.getBinding<OnboardingNotificationBinding>(
            page(NotificationOnBoardingFragment::class.java).requireView())!!
        assertEquals(activity.getString(R.string.screen_2_approve_button), notification.confirmButton.text.toString())
        notification.confirmButton.performClick()
        idle()
        assertEquals(2, pager.currentItem)
        // The topic subscription is stored once the second page's confirm is clicked.
        assertTrue(DefaultPreferences(PreferenceManager.getDefaultSharedPreferences(activity)).isTopicSubscribed())

        val welcome = DataBindingUtil.getBinding<OnboardingItemBinding>(page(WelcomeOnBoardingFragment::class.java).requireView())!!
        assertEquals(activity.getString(R.string.screen_3_approve_button), welcome.approveButton.text.toString())
        welcome.approveButton.performClick()
        idle()
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("onboarding_state", false))
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    /**
     * 100 ms of looper time lets the pager's page scroll and posted work run after each click.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
}

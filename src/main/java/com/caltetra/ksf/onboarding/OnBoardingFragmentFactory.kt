/*
 * Maps a screen's screenType string to the fragment that shows it, handing the content to that
 * fragment's newInstance.
 */
package com.caltetra.ksf.onboarding

import androidx.fragment.app.Fragment
import fragments.NotificationOnBoardingFragment
import fragments.UserDataOnBoardingFragment
import fragments.WelcomeOnBoardingFragment

object OnBoardingFragmentFactory {
    fun createFragment(screenContent: OnBoardingScreenContent): Fragment {
        return when (screenContent.screenType) {
            "on_boarding_welcome_screen" -> WelcomeOnBoardingFragment.newInstance(screenContent)
            "on_boarding_user_data_screen" -> UserDataOnBoardingFragment.newInstance(screenContent)
            "on_boarding_notification_screen" -> NotificationOnBoardingFragment.newInstance(screenContent)
            else -> {
                // Any unrecognized screenType throws AssertionError, so every configured screen
                // must use one of the three keys above.
                throw AssertionError("Unknown screen type: ${screenContent.screenType}")
            }
        }
    }
}

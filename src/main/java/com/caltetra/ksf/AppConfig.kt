/*
 * Provides fixed app settings from a singleton: three onboarding screen definitions, the paper
 * code with its web entitlement key, and private service roots. Every value is set once when the
 * object loads, so every caller reads the same list and strings.
 */
package com.caltetra.ksf

import com.caltetra.ksf.onboarding.OnBoardingScreenContent
import fi.ksfmedia.ostnyland.R

object AppConfig {

    /**
     * baseUrl keeps a trailing slash and apiUrl omits it; otherwise they name the same root.
     */
    private val baseUrl: String = "https://api.newsroom.example/v1/"
    private val apiUrl: String = "https://api.newsroom.example/v1"
    /**
     * articleUrl ends with an open query parameter, so a value is appended directly after it.
     */
    private val articleUrl: String = "https://app-article.newsroom.example/index.html?uuid="

    /**
     * Returns the shared read-only list itself, not a copy.
     */
    fun getOnBoardingScreens(): List<OnBoardingScreenContent> = onBoardingScreens

    private val onBoardingScreens: List<OnBoardingScreenContent> = listOf(
        OnBoardingScreenContent(
            screenType = "on_boarding_user_data_screen",
            titleResId = R.string.screen_1_title,
            textResId = R.string.screen_1_description,
            imgResId = R.drawable.onboarding_hand,
            buttonResId = R.string.screen_1_approve_button
        ),
        OnBoardingScreenContent(
            screenType = "on_boarding_notification_screen",
            titleResId = R.string.screen_2_title,
            textResId = R.string.screen_2_description,
            imgResId = R.drawable.onboarding_notification,
            buttonResId = R.string.screen_2_approve_button
        ),
        OnBoardingScreenContent(
            screenType = "on_boarding_welcome_screen",
            titleResId = R.string.screen_3_title,
            textResId = R.string.screen_3_description,
            imgResId = R.drawable.onboarding_swipe,
            buttonResId = R.string.screen_3_approve_button
        )
    )

    /**
     * The paper's code, sent as the paper parameter of the article API; onboardingWebKey is the
     * entitlement that the subscription check looks for.
     */
    fun getPaperCode(): String = "on"
    val onboardingWebKey: String = "on-web"
}

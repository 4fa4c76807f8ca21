/*
 * Shows a pager of onboarding screens taken from AppConfig, with one button that either advances a
 * page or, on the last page, finishes onboarding. onCreate builds the binding, adapter and page
 * listener, and each page change refreshes buttonTextResId through updateButtonText.
 * completeOnBoarding stores the onboarding_state flag in default shared preferences, opens
 * MainActivity and finishes. The binding is cleared in onDestroy, so getBinding is only usable
 * between onCreate and onDestroy.
 */
package com.caltetra.ksf.onboarding

import adapter.OnBoardingScreenAdapter
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableInt
import androidx.viewpager.widget.ViewPager
import com.caltetra.ksf.Activities.MainActivity
import com.caltetra.ksf.AppConfig
import fi.ksfmedia.ostnyland.R
import logging.AppLog
import ui.binding.OnBoardingBinding

class OnBoardingActivity : Hilt_OnBoardingActivity() {

    private var isStarted = false

    /**
     * Holds the button's string resource id; ObservableInt notifies its observers whenever the
     * value is set.
     */
    private val buttonTextResId = ObservableInt()

    private var binding: OnBoardingBinding? = null
    /**
     * Throws a NullPointerException if read before onCreate sets binding or after onDestroy clears
     * it.
     */
    private val getBinding: OnBoardingBinding
        get() {
            return binding!!
        }

    lateinit var onBoardingScreenAdapter: OnBoardingScreenAdapter

    private val pageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // update button text
            updateButtonText(position)
        }
    }

    /**
     * apply() saves the flag asynchronously, and finish() removes this activity so it is not left
     * beneath MainActivity.
     */
    private fun completeOnBoarding() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        prefs.edit().apply {
            putBoolean("onboarding_state", true)
            apply()
        }
        val intent = Intent(this, MainActivity::class.java)
        startActivity(intent)
        finish()
    }

    private fun updateButtonText(position: Int) {
        if (onBoardingScreenAdapter.isLastScreen(position)) {
            buttonTextResId.set(R.string.on_boarding_ready)
        } else {
            buttonTextResId.set(R.string.on_boarding_to_next_page)
        }
    }

    /**
     * Example: with three screens at index 2, the last, a click completes onboarding; at index 0
     * it moves to page 1, which fires onPageSelected and updates the button text.
     */
    fun onNextClicked() {
        val current = getBinding.viewPager.currentItem
        if (onBoardingScreenAdapter.isLastScreen(current)) {
            AppLog.i("OnBoarding completed")
            completeOnBoarding()
        } else {
            getBinding.viewPager.currentItem = current + 1
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView<OnBoardingBinding>(this, R.layout.boarding_screen_main)

        val fm = supportFragmentManager
        val screens: List<OnBoardingScreenContent> = AppConfig.getOnBoardingScreens()
        onBoardingScreenAdapter = OnBoardingScreenAdapter(fm, screens)

        getBinding.viewPager.adapter = onBoardingScreenAdapter
        getBinding.pagerIndicator.attachViewPager(getBinding.viewPager)

        // ViewPager does not call onPageSelected for the initial page, so the text for the
        // starting page is set directly below.
        getBinding.viewPager.addOnPageChangeListener(pageChangeListener)

        // set button text
        updateButtonText(getBinding.viewPager.currentItem)


        val bgColor = ContextCompat.getColor(this, R.color.boarding_bg)
        val isFullyBlack = bgColor == Color.BLACK && window.navigationBarColor == Color.BLACK
        // draw system bar backgrounds unless both the background and the navigation bar are black
        if (isFullyBlack) {
            window.run {
                clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            }
        } else {
            window.run {
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            }
        }
        // adjust statusBar color
        window.statusBarColor = bgColor
    }

    override fun onDestroy() {
        // Cleared before super.onDestroy so the binding is not kept past the activity's life.
        binding = null

        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()

        isStarted = true
    }

    override fun onStop() {
        super.onStop()

        isStarted = false
    }
}

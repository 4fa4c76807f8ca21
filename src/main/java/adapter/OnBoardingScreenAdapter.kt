/*
 * Feeds a view pager from a fixed list of screen contents: the pager asks getCount for the page
 * total and getItem for each page, built on demand.
 */
package adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.caltetra.ksf.onboarding.OnBoardingFragmentFactory
import com.caltetra.ksf.onboarding.OnBoardingScreenContent

/**
 * One onboarding page per screen, in list order; each page comes from OnBoardingFragmentFactory.
 */
class OnBoardingScreenAdapter(
    fm: FragmentManager,
    private val screens: List<OnBoardingScreenContent>
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment =
        OnBoardingFragmentFactory.createFragment(screens[position])

    override fun getCount(): Int = screens.size

    /**
     * With three screens only position 2 matches; with an empty list nothing does, since size - 1
     * is -1.
     */
    fun isLastScreen(position: Int): Boolean = position == screens.size - 1
}

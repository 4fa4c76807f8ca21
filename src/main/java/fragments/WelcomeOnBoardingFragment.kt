/*
 * Inflates the welcome onboarding page, binds the OnBoardingScreenContent from its arguments, and
 * makes the approve button advance the hosting OnBoardingActivity.
 */
package fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.caltetra.ksf.onboarding.OnBoardingActivity
import com.caltetra.ksf.onboarding.OnBoardingScreenContent
import fi.ksfmedia.ostnyland.R
import ui.binding.OnboardingItemBinding

/**
 * Welcome page: image, title, text and button of its screen; the button moves on.
 */
class WelcomeOnBoardingFragment : Fragment() {

    companion object {
        private const val CONTENT_KEY = "onBoardingScreenContent"

        /**
         * Passed as a Parcelable argument so the content survives recreation of the fragment.
         */
        fun newInstance(content: OnBoardingScreenContent): WelcomeOnBoardingFragment {
            val fragment = WelcomeOnBoardingFragment()
            fragment.arguments = Bundle().apply { putParcelable(CONTENT_KEY, content) }
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<OnboardingItemBinding>(
            inflater, R.layout.boarding_screen_welcome, container, false)
        // Fails fast when built without newInstance: requireArguments throws on no arguments, !!
        // on a missing key.
        val content = requireArguments().getParcelable<OnBoardingScreenContent>(CONTENT_KEY)!!
        binding.setViewModel(content)
        binding.executePendingBindings()
        // imgResId is set on the successAnimation view directly rather than through the binding.
        binding.successAnimation.setImageResource(content.imgResId)
        // Hard cast: a host other than OnBoardingActivity throws here on click.
        binding.approveButton.setOnClickListener { (activity as OnBoardingActivity).onNextClicked() }
        return binding.root
    }
}

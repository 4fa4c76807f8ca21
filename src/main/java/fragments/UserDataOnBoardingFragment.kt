/*
 * Inflates the user-data onboarding page, binds the screen content from its arguments, and wires a
 * privacy link and an approve button.
 */
package fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.caltetra.ksf.onboarding.OnBoardingActivity
import com.caltetra.ksf.onboarding.OnBoardingScreenContent
import fi.ksfmedia.ostnyland.R
import ui.binding.OnboardingWelcomeBinding

/**
 * Onboarding page about the reader's data: image, title and text of its screen, a link to the
 * privacy page, and a button that moves on.
 */
class UserDataOnBoardingFragment : Fragment() {

    companion object {
        private const val CONTENT_KEY = "onBoardingScreenContent"

        /**
         * Stores the content as a Parcelable argument, which the system keeps when it recreates
         * the fragment.
         */
        fun newInstance(content: OnBoardingScreenContent): UserDataOnBoardingFragment {
            val fragment = UserDataOnBoardingFragment()
            fragment.arguments = Bundle().apply { putParcelable(CONTENT_KEY, content) }
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<OnboardingWelcomeBinding>(
            inflater, R.layout.boarding_screen_user_data, container, false)
        // Throws if the fragment was built without newInstance: requireArguments fails on missing
        // arguments, !! on a missing key.
        val content = requireArguments().getParcelable<OnBoardingScreenContent>(CONTENT_KEY)!!
        binding.setViewModel(content)
        binding.executePendingBindings()
        binding.welcomeIcon.setImageResource(content.imgResId)
        binding.linkPrivacy.setOnClickListener {
            // ACTION_VIEW leaves the choice of app that shows the privacy page to the system.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.mediahouse.example/dataskydd/sv.html")))
        }
        // The approve button only advances; the hard cast assumes OnBoardingActivity as host.
        binding.approveButton.setOnClickListener { (activity as OnBoardingActivity).onNextClicked() }
        return binding.root
    }
}

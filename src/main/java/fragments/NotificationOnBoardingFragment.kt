/*
 * Inflates the notification page, binds the screen content passed in its arguments, and wires both
 * buttons to advance OnBoardingActivity.
 */
package fragments

import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.caltetra.ksf.onboarding.OnBoardingActivity
import com.caltetra.ksf.onboarding.OnBoardingScreenContent
import com.google.firebase.messaging.FirebaseMessaging
import fi.ksfmedia.ostnyland.R
import preferences.DefaultPreferences
import ui.binding.OnboardingNotificationBinding

/**
 * Notification page: confirm subscribes the push topic and records it the way MainActivity does,
 * then moves on; cancel moves on without subscribing.
 */
class NotificationOnBoardingFragment : Fragment() {

    companion object {
        private const val CONTENT_KEY = "onBoardingScreenContent"

        /**
         * Content goes in as a Parcelable argument so the system can restore it when recreating
         * the fragment.
         */
        fun newInstance(content: OnBoardingScreenContent): NotificationOnBoardingFragment {
            val fragment = NotificationOnBoardingFragment()
            fragment.arguments = Bundle().apply { putParcelable(CONTENT_KEY, content) }
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<OnboardingNotificationBinding>(
            inflater, R.layout.boarding_screen_notification, container, false)
        // requireArguments throws without arguments and !! throws without this key, so instances
        // must come from newInstance.
        val content = requireArguments().getParcelable<OnBoardingScreenContent>(CONTENT_KEY)!!
        binding.setViewModel(content)
        // executePendingBindings applies the binding now rather than on the next frame.
        binding.executePendingBindings()
        binding.notificationIcon.setImageResource(content.imgResId)
        binding.confirmButton.setOnClickListener {
            val defaultPreferences = DefaultPreferences(PreferenceManager.getDefaultSharedPreferences(requireContext()))
            // Runs on success and failure alike: the outcome is stored, the topic is saved either
            // way, and the page advances; as? skips advancing when the activity is gone or of
            // another type.
            FirebaseMessaging.getInstance().subscribeToTopic("allprod").addOnCompleteListener { task ->
                defaultPreferences.setTopicSubscribed(task.isSuccessful)
                defaultPreferences.saveTopic("topic_subscribtion_prod", "allprod")
                (activity as? OnBoardingActivity)?.onNextClicked()
            }
        }
        // Cancel stores nothing and casts strictly, throwing if hosted outside OnBoardingActivity.
        binding.cancelButton.setOnClickListener { (activity as OnBoardingActivity).onNextClicked() }
        return binding.root
    }
}

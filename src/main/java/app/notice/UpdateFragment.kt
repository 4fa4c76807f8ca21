/*
 * Shows an update wall from an UpdateConfiguration passed in the fragment arguments. It offers a
 * button that opens the app's store page and, unless the update is forced, a text that postpones
 * it. newInstance serializes the configuration and onCreate reads it back. onCreateView inflates
 * the binding and colours the status bar, and onStart and onStop attach and remove the click
 * listeners. Postponing saves false under "update_wall__action" and asks the hosting
 * LuncherActivity for the next screen.
 */
package app.notice

import android.graphics.Color
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.caltetra.LuncherActivity
import com.caltetra.ksf.Models.UpdateConfiguration
import ui.binding.UpdateWallBinding
import fi.ksfmedia.ostnyland.R
import store.StoreLinkFactory
import util.ClickListener
import utils.AppUtils

class UpdateFragment : Fragment() {

    companion object {
        /**
         * Bundle key that newInstance and onCreate must share.
         */
        private val updateKey = "myUpdateObject"

        fun newInstance(updateConfiguration: UpdateConfiguration): UpdateFragment {
            val myFragment = UpdateFragment()
            val args = Bundle()
            args.putSerializable(updateKey, updateConfiguration)
            myFragment.arguments = args
            return myFragment
        }
    }


    /**
     * Assigned only when arguments exist; onStart reads isForced, so a fragment made without
     * newInstance fails there.
     */
    private lateinit var updateConfiguration: UpdateConfiguration
    private val binding: UpdateWallBinding
        get() = _binding!!
    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: UpdateWallBinding? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (arguments != null) {
            // requireArguments cannot throw here because the surrounding check has already
            // confirmed the arguments are present.
            updateConfiguration = requireArguments().getSerializable(updateKey) as UpdateConfiguration
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        _binding = UpdateWallBinding.inflate(inflater, container, false)

        // set correct bar colors based on correct fragment status bar colors
        activity?.let {
            val window = it.window

            val activeColor = ContextCompat.getColor(it.applicationContext, R.color.boarding_bg)
            // Same rule as the announcement screen: the flag is cleared only when both the chosen
            // colour and the navigation bar colour are black.
            val isTransparent =
                activeColor == Color.BLACK && window.navigationBarColor == Color.BLACK
            if (isTransparent) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            } else {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            }
            window.statusBarColor = activeColor
        }

        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()

        // Updating does not leave this screen; the app only starts the store intent built from its
        // own package name.
        binding.updateNowButton.setOnClickListener(object : ClickListener() {
            override fun onClick(v: View) {
                context?.let {
                    val appPackageName =
                        it.packageName // getPackageName() from Context or Activity object
                    it.startActivity(StoreLinkFactory.createStoreIntent(appPackageName))
                }
            }
        })

        // a forced update cannot be postponed
        if (updateConfiguration.isForced) {
            // For a forced update, this leaves the store button as the only action; the listener
            // set below cannot fire while the text is GONE.
            binding.updateLaterText.visibility = View.GONE
        }

        // make scrollable
        binding.descriptionText.movementMethod = ScrollingMovementMethod()

        binding.updateLaterText.setOnClickListener(object : ClickListener() {
            override fun onClick(v: View) {
                // Saves false under this key before advancing; the cast requires the host to be a
                // LuncherActivity.
                AppUtils.saveBoolean(context, "update_wall__action", false)
                (context as LuncherActivity).launchNextScreen(onBoardingDone = false)
            }
        })
    }

    override fun onStop() {
        super.onStop()
        // Detaches the listeners set in onStart; binding is still valid because onStop precedes
        // onDestroyView.
        binding.updateNowButton.setOnClickListener(null)
        binding.updateLaterText.setOnClickListener(null)
    }
}

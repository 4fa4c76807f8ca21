/*
 * Shows an announcement screen built from an AnnouncementConfiguration passed in the fragment
 * arguments, then hands control to the hosting LuncherActivity. newInstance stores the
 * configuration under a key and onCreate reads it back. onViewCreated fills the views and colours
 * the status bar, and onStart and onStop attach and detach the two button listeners. Opening the
 * link sets linkOpened, so onResume moves to the next screen once the user comes back. The ignore
 * button moves on directly through launchNextScreen(onBoardingDone = false).
 */
package app.notice

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.caltetra.LuncherActivity
import com.caltetra.ksf.Models.AnnouncementConfiguration
import ui.binding.AnnouncementBinding
import fi.ksfmedia.ostnyland.R
import util.ClickListener

class AnnouncementFragment : Fragment() {

    companion object {
        /**
         * Bundle key that newInstance and onCreate must share, or the configuration is not found
         * again.
         */
        private val announcementKey = "myAnnonsObject"


        /**
         * The configuration goes into the arguments Bundle, which Android restores when it
         * recreates the fragment; constructor parameters would be lost then.
         */
        fun newInstance(announcementConfiguration: AnnouncementConfiguration): AnnouncementFragment {
            val myFragment = AnnouncementFragment()
            val args = Bundle()
            args.putSerializable(announcementKey, announcementConfiguration)

            myFragment.arguments = args
            return myFragment
        }
    }

    /**
     * Assigned in onCreate only when arguments exist; onViewCreated reads it, so a fragment
     * created without newInstance throws UninitializedPropertyAccessException there.
     */
    private lateinit var announcementConfiguration: AnnouncementConfiguration
    /**
     * Set once the link intent is started and checked in onResume to advance after the user
     * returns.
     */
    private var linkOpened: Boolean = false
    /** This property is only valid between onCreateView and
     * onDestroyView.
     */
    private val binding: AnnouncementBinding
        get() = _binding!!
    /**
     * Non-null from onCreateView until onDestroyView clears it, so the fragment does not keep the
     * destroyed view hierarchy.
     */
    private var _binding: AnnouncementBinding? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            announcementConfiguration = it.getSerializable(announcementKey) as AnnouncementConfiguration
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = AnnouncementBinding.inflate(inflater, container, false)

        return binding.root
    }



    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only the exact action type "wall_greeting_screen" gets the greeting icon; any other
        // value, including null, shows the announcement icon.
        if (announcementConfiguration.actionTypes == "wall_greeting_screen"){
            binding.imageView.setImageResource(R.drawable.ic_greeting)
        }else{
            binding.imageView.setImageResource(R.drawable.ic_announcement)
        }

        // hide button if there is no link or button text
        if (announcementConfiguration.buttonTxt.isNullOrEmpty() || announcementConfiguration.link.isNullOrEmpty()){
            // GONE rather than INVISIBLE, so the hidden button takes no layout space.
            binding.okButton.visibility = View.GONE
        }

        // display content
        binding.titleTextView.text = announcementConfiguration.title
        binding.descriptionTextView.text = announcementConfiguration.message
        // make scrollable
        binding.descriptionTextView.movementMethod = ScrollingMovementMethod()


        binding.okButton.text = announcementConfiguration.buttonTxt

        // set correct bar colors based on correct fragment status bar colors
        activity?.let {
            val window = it.window

            val activeColor = ContextCompat.getColor(it.applicationContext, R.color.boarding_bg)
            // The flag is cleared only when both colours are black; for example, a black
            // boarding_bg with a black navigation bar clears it, and any other pair adds it.
            val isTransparent =
                activeColor == Color.BLACK && window.navigationBarColor == Color.BLACK
            if (isTransparent) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            } else {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            }
            window.statusBarColor = activeColor
        }
    }


    override fun onStart() {
        super.onStart()

        // Listeners exist only between onStart and onStop, so clicks are handled only while the
        // fragment is started.
        binding.okButton.setOnClickListener(object : ClickListener() {
            override fun onClick(v: View) {
                context?.let {
                    // When a link is present, it opens through ACTION_VIEW, and moving to the next
                    // screen waits for onResume.
                    if (!announcementConfiguration.link.isNullOrEmpty()) {
                        // remember that the link was opened
                        linkOpened = true
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(announcementConfiguration.link)
                        it.startActivity(intent)
                    }else{
                        (context as LuncherActivity).launchNextScreen(onBoardingDone = false)
                    }
                }
            }
        })

        // Skipping goes straight to the next screen; the cast throws ClassCastException if the
        // host is not a LuncherActivity.
        binding.ignoreButton.setOnClickListener(object : ClickListener() {
            override fun onClick(v: View) {
                context?.let {
                    (it as LuncherActivity).launchNextScreen(onBoardingDone = false)
                }
            }
        })
    }

    /**
     * onResume also runs on first display, when linkOpened is still false, so the screen advances
     * only after the user returns from the opened link.
     */
    override fun onResume() {
        super.onResume()
        // after returning from the opened link, continue to the next screen
        if (linkOpened){
            (context as LuncherActivity).launchNextScreen(onBoardingDone = false)
        }
    }

    override fun onStop() {
        super.onStop()
        // binding is still valid here because onStop runs before onDestroyView.
        binding.okButton.setOnClickListener(null)
        binding.ignoreButton.setOnClickListener(null)
    }
}

/*
 * Shows the stored audiobook's title, author, description, cover and days left before it expires.
 * The data is read from preferences each time the screen resumes, and each load logs an open
 * event. The host activity supplies the subscription state, the navigation bar and screen
 * switching. The play area sends subscribers to the library screen and everyone else to the menu.
 * The binding exists only between onCreateView and onDestroyView, and the activity reference only
 * between onAttach and onDetach.
 */
package audiobook

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.format.DateUtils
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import analytics.AudioBookEvent
import analytics.FirebaseTracker
import androidx.constraintlayout.motion.widget.MotionLayout
import com.bumptech.glide.RequestManager
import com.caltetra.ksf.Activities.MainActivity
import com.caltetra.ksf.Models.AudioBookConfiguration
import timber.log.Timber
import fi.ksfmedia.ostnyland.R
import utils.AppUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ui.binding.AudioBookBinding

class AudioBookFragment : BaseFragment() {
    private var binding: AudioBookBinding? = null
    private var activity: MainActivity? = null
    @Inject lateinit var glide: RequestManager
    @Inject lateinit var analytics : FirebaseTracker

    private val requireBinding: AudioBookBinding
        get() {
            // Valid only between onCreateView and onDestroyView, which sets the binding back to null.
            return binding!!
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be a MainActivity, because any other context makes this cast throw.
        activity = context as MainActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = AudioBookBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onDetach() {
        activity = null
        super.onDetach()
    }

    override fun onResume() {
        super.onResume()
        activity?.showNavigation()
        // Reloads on every onResume call, so each call also logs another open event.
        loadConfiguration()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The description starts disabled, and the transition listener below turns it on only once
        // progress reaches 0.5. For example, 0.49 keeps it off and 0.5 enables it.
        requireBinding.songDescription.isEnabled = false

        requireBinding.motionLayout.setTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {
                Timber.tag("Animation").d(progress.toString())
                // This runs on every progress step in both directions, so reversing the transition
                // below 0.5 disables the description again.
                requireBinding.songDescription.isEnabled = progress >= 0.5
            }

            override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {

            }

            override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {

            }

            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {

            }

        })
    }

    /**
     * Each of the five fields is read with an empty string as its default, then bound to the
     * views, and the title is sent with the open event.
     */
    private fun loadConfiguration() {

        val audio = AudioBookConfiguration()
        audio.audio_book_title = AppUtils.getPreference(context, "sp_audio_book_title","")
        audio.audio_book_description = AppUtils.getPreference(context, "sp_audio_book_description","")
        audio.audio_book_img = AppUtils.getPreference(context, "sp_audio_book_img","")
        audio.audio_book_author = AppUtils.getPreference(context, "sp_audio_book_author","")
        audio.audio_book_expiring = AppUtils.getPreference(context, "sp_audio_book_expiring_date","")

        bindConfiguration(audio)
        analytics.sendAudioBookEvent(AudioBookEvent.Open, audio.audio_book_title)
    }

    /**
     * Needs a live binding, so it may only be called while the view exists. The subscription check
     * decides whether the play icon shows and whether the label asks the user to start listening
     * or to log in.
     */
    fun bindConfiguration(podcast: AudioBookConfiguration) {
        requireBinding.songName.text = podcast.audio_book_title
        requireBinding.authorName.text = podcast.audio_book_author
        requireBinding.songDescription.text = podcast.audio_book_description
        requireBinding.songDescription.movementMethod = ScrollingMovementMethod()

        glide.load(podcast.audio_book_img)
            .into(requireBinding.songImageIv)

        // The handler checks the subscription again at click time instead of reusing the value
        // checked below.
        requireBinding.playContainer.setOnClickListener { onPlayClicked(this, it) }

        // With no attached activity, the play icon and label keep whatever the layout or an
        // earlier bind gave them.
        activity?.let {
            val subscribed = it.checkSubscription()
            if (subscribed) {
                requireBinding.playIv.visibility = View.VISIBLE
                requireBinding.startListening.text = getString(R.string.start_listening)
            }
            else {
                requireBinding.playIv.visibility = View.INVISIBLE
                requireBinding.startListening.text = getString(R.string.login)
            }
        }

        val dateFormat = "dd/MM/yyyy"
        val formateDate =  SimpleDateFormat(dateFormat)

        // Any failure here falls to the catch and shows the not-available text. An empty or
        // malformed stored date is one such failure.
        val expiryText = try {
            val expDate = formateDate.parse(podcast.audio_book_expiring)
            val expiryDate = expDate!!.time
            // The parsed date is midnight of that day, and toDays truncates. At noon on 10/05 an
            // expiry of 13/05 gives 2.5 days, so 2 is stored and "3" is shown. An expiry of 11/05
            // gives 0.5 days, so 0 is stored and "1" is shown.
            val millis = expiryDate - Calendar.getInstance().timeInMillis
            val remainingDays: Long = TimeUnit.MILLISECONDS.toDays(millis)
            Timber.i("millis $millis remainingDays $remainingDays")

            // If the expiry day is today, or if a past date gives a negative day count, the
            // last-day text is shown. For example, yesterday gives -1.5 days, which toDays
            // truncates to -1.
            if (DateUtils.isToday(expiryDate) || remainingDays < 0) getString(R.string.last_day)
            else "${getString(R.string.remaining_period)} <b> ${remainingDays + 1}</b> ${getString(R.string.days)}"
        }
        catch (e : Exception) {
            Timber.e(e.message)
            getString(R.string.not_available)
        }

        // The text is parsed as HTML so the <b> around the day count renders bold. API 24 and
        // later uses the overload that takes flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            requireBinding.remainingPeriod.setText(Html.fromHtml(expiryText, Html.FROM_HTML_MODE_COMPACT or Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM), TextView.BufferType.SPANNABLE)
        }
        else {
            requireBinding.remainingPeriod.setText(Html.fromHtml(expiryText), TextView.BufferType.SPANNABLE)
        }
    }

    companion object {
        /**
         * Does nothing once the fragment is detached and its activity reference has been cleared.
         */
        private fun onPlayClicked(fragment: AudioBookFragment, view: View) {
            fragment.activity?.let {
                val subscribed = it.checkSubscription()
                if (subscribed) {
                    it.openLibraryScreen()
                }
                else {
                    it.openMenu()
                }
            }
        }
    }
}

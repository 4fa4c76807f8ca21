/*
 * Shows the now-playing screen of an audio book (title, author, cover, seek bar, elapsed and total
 * time) and turns taps and drags into playback calls on MainAudioBookViewModel. Data arrives
 * through LiveData observers registered in onResume: metadata and the songs list choose the song,
 * playback state sets the play/pause icon, and SongViewModel's position and duration drive the
 * seek bar and time labels. Each position update is saved to preferences so that, when playback is
 * not running, onPlaybackStateChanged seeks back to it. The binding exists only between
 * onCreateView and onDestroyView, and the observers follow the view's lifecycle.
 */
package audiobook

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.bumptech.glide.RequestManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.caltetra.ksf.Activities.MainActivity
import com.caltetra.ksf.Models.Song
import com.caltetra.ksf.ui.audiobook.MainAudioBookViewModel
import com.caltetra.ksf.ui.audiobook.SongViewModel
import fi.ksfmedia.ostnyland.R
import ui.binding.SongBinding
import analytics.AudioBookEvent
import analytics.AnalyticsFactory
import analytics.ParamsBuilder
import app.ApplicationHolder
import logging.AppLog
import utils.AppUtils
import api.Resource
import api.ResourceStatus
import event.Event
import java.util.concurrent.TimeUnit

class AudioBookDetailFragment : Hilt_AudioBookDetailFragment() {

    /**
     * Set in onAttach and cleared in onDetach, so calls through it are skipped while the fragment
     * is detached.
     */
    private var activity: MainActivity? = null

    /**
     * Total length in milliseconds, taken from onDurationChanged; it stays 0 until then, which
     * keeps the half-way check in showPosition from running.
     */
    private var duration = 0

    private var _binding: SongBinding? = null
    /**
     * Throws if read outside the view's lifetime, that is, before onCreateView or after
     * onDestroyView.
     */
    private val binding get() = _binding!!

    lateinit var glide: RequestManager

    private var song: Song? = null
    private var playbackState: PlaybackStateCompat? = null

    private var analytics: FirebaseAnalytics = AnalyticsFactory.getFirebaseAnalytics(ApplicationHolder.instance)

    private val audioBookViewModel: MainAudioBookViewModel by activityViewModels()
    private val songViewModel: SongViewModel by activityViewModels()

    /**
     * False while the user drags the seek bar, so position updates from playback do not move the
     * thumb under the finger.
     */
    private var isTracking = true

    private fun onPlayClick(it: View) {
        // With no song chosen yet, a tap does nothing and no Play event is logged.
        song?.let { song ->
            this.audioBookViewModel.playSong(
                mediaItem = song,
                bookItem = true
            )
            logAnalyticsEvent(AudioBookEvent.Play, song.title)
        }
    }

    private fun onPlayPauseClick(it: View) {
        this.audioBookViewModel.pause()
    }

    private fun onStopClick(it: View) {
        this.audioBookViewModel.stop()
    }

    private fun onBackClick(it: View) {
        activity?.onBackPressed()
    }

    /**
     * The title parameter is added only when a title is given, so a null title sends the event
     * with no parameters.
     */
    private fun logAnalyticsEvent(event: AudioBookEvent, title: String?) {
        AppLog.logger.tag("sendAudioBook").log("${event.eventName}, $title")
        analytics.logEvent(
            event.eventName,
            ParamsBuilder()
                .apply {
                    title?.let {
                        this.put("audio_book_title", it)
                    }
                }
                .build()
        )
    }

    /**
     * Formats milliseconds as hours, minutes and seconds, with each smaller unit taken as the
     * remainder of the larger one; 3,725,000 ms gives 1 h, 62 − 60 = 2 min and 3725 − 3720 = 5 s,
     * shown as "01:02:05".
     */
    private fun showPosition(position: Long) {
        val hMSTime = String.format("%02d:%02d:%02d",
            TimeUnit.MILLISECONDS.toHours(position),
            TimeUnit.MILLISECONDS.toMinutes(position) -
                    TimeUnit.HOURS.toMinutes(
                        TimeUnit.MILLISECONDS.toHours(position)
                    ),
            TimeUnit.MILLISECONDS.toSeconds(position) -
                    TimeUnit.MINUTES.toSeconds(
                        TimeUnit.MILLISECONDS.toMinutes(position)
                    )
        )
        binding.currentTime.text =  hMSTime
        // The MostListened event is sent at most once per stored flag: when the flag key is absent
        // and the position is at least half the duration, but not at its end. With a duration of
        // 600,000 ms, position 300,000 qualifies and 600,000 does not. The flag is written only
        // while an activity is attached.
        if (duration > 0) {
            if(!AppUtils.hasKey(context, "sp_audio_book_event")){
                if(position.toInt() >= duration / 2 && position.toInt() != duration){
                    activity?.let {
                        AppUtils.putBoolean(it, "sp_audio_book_event", true)
                        song?.title?.let { title ->
                            logAnalyticsEvent(AudioBookEvent.MostListened, title)
                        }
                    }
                }
            }
        }
    }

    private fun observeViewModels() {
        audioBookViewModel.songs.observe(viewLifecycleOwner, Observer(::onSongsLoaded))
        audioBookViewModel.subscriptionResults.observe(viewLifecycleOwner, Observer(::showError))
        audioBookViewModel.currentMetadata.observe(viewLifecycleOwner, Observer(::onMetadataChanged))
        audioBookViewModel.playbackState.observe(viewLifecycleOwner, Observer(::onPlaybackStateChanged))
        songViewModel.position.observe(viewLifecycleOwner, Observer(::onPositionChanged))
        songViewModel.duration.observe(viewLifecycleOwner, Observer(::onDurationChanged))
    }

    private fun showError(event: Event<Resource<*>>?) {
        // Only an ERROR status shows a toast; all other statuses, and a null content, are ignored.
        event?.getContentIfNotHandled()?.let {
            when (it.status) {
                ResourceStatus.ERROR -> {
                    Toast.makeText(context, it.message as String, Toast.LENGTH_LONG).show()
                }
                else -> {

                }
            }
        }
    }

    private fun onMetadataChanged(metadata: MediaMetadataCompat?) {
        metadata ?: return

        // Metadata always replaces the current song, unlike onSongsLoaded, which only fills an
        // empty one.
        song = metadata.toSong()

        bindSong()
    }

    private fun onPlaybackStateChanged(playbackState: PlaybackStateCompat?) {
        this.playbackState = playbackState

        // Buffering counts as playing here, so the pause icon shows while the stream loads.
        if (playbackState != null && (playbackState.state == PlaybackStateCompat.STATE_BUFFERING || playbackState.state == PlaybackStateCompat.STATE_PLAYING)) {
            binding.playPauseDetailIv.setImageResource(R.drawable.ic_svg_pause)
        } else {
            binding.playPauseDetailIv.setImageResource(R.drawable.ic_svg_play)

            // When playback is not running, the last position saved by onPositionChanged is
            // restored. The default "0" seeks to the start; a stored value that is not numeric
            // would make toLong throw. Each seek brings a new state here, so only a position the
            // state does not hold yet is sought.
            val currentPosition = AppUtils.getString(context, "sp_audio_book_last_position", "0")
            if (playbackState?.position != currentPosition.toLong()) this.audioBookViewModel.seekTo(currentPosition.toLong())
        }

        // A null state puts the seek bar back at the start.
        binding.seekBar.progress = playbackState?.position?.toInt() ?: 0
    }

    private fun onPositionChanged(position: Long) {
        if (isTracking) {
            binding.seekBar.progress = position.toInt()
            showPosition(position)
            try {
                // The value stored here is the one onPlaybackStateChanged reads back when playback
                // stops.
                AppUtils.putString(context, "sp_audio_book_last_position", position.toString())
            } catch (e: Exception) {
                AppLog.logger.error("Crash ####")
            }
        }
    }

    private fun onDurationChanged(duration: Long) {
        // The seek bar's maximum is in milliseconds, matching the position values written to its
        // progress.
        binding.seekBar.max = duration.toInt()
        this.duration = duration.toInt()
        val hMSDuration = String.format("%02d:%02d:%02d",
            TimeUnit.MILLISECONDS.toHours(duration),
            TimeUnit.MILLISECONDS.toMinutes(duration) -
                    TimeUnit.HOURS.toMinutes(
                        TimeUnit.MILLISECONDS.toHours(duration)
                    ),
            TimeUnit.MILLISECONDS.toSeconds(duration) -
                    TimeUnit.MINUTES.toSeconds(
                        TimeUnit.MILLISECONDS.toMinutes(duration)
                    )
        )
        binding.songDuration.text =  hMSDuration
    }

    private fun onSongsLoaded(songs: Resource<List<Song>>) {
        when (songs.status) {
            ResourceStatus.SUCCESS -> {

                songs.data?.let {
                    // The first song in the list is used only as a fallback when metadata has not
                    // chosen one yet, and an empty list leaves the screen unchanged.
                    if (this.song == null && it.isNotEmpty()) {
                        this.song = it[0]
                        bindSong()
                    }

                }
            }

            else -> {
                AppLog.logger.error("error")
            }
        }
    }

    private fun bindSong() {
        song?.let {
            with(binding) {
                this.songName.text = it.title
                // The author comes from preferences rather than from the song, with an empty
                // string when none is stored.
                this.authorName.text = AppUtils.getString(context, "sp_audio_book_author", "")
                glide.load(it.imageUrl).into(songImageIv)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The fragment must be hosted by MainActivity; any other host makes this cast throw.
        activity = context as MainActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = SongBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        // Clearing the binding releases the old view; afterwards, any read of binding throws until
        // onCreateView runs again.
        _binding = null
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        activity = null
    }

    override fun onResume() {
        super.onResume()

        activity?.hideMenuAndNavigation()

        // This runs on every resume; each Observer(::f) equals the one made before for the same view, so
        // LiveData keeps the first and a resume adds none.
        observeViewModels()
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)

        binding.playPauseDetailIv.setOnClickListener(::onPlayClick)
        binding.seekBar.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener{
            // Only drags by the user update the time label here, while playback updates go through
            // onPositionChanged.
            override fun onProgressChanged(seek: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser)
                    showPosition(progress.toLong())
            }

            override fun onStartTrackingTouch(seek: SeekBar?) {
                isTracking = false
            }

            override fun onStopTrackingTouch(seek: SeekBar?) {
                // A seek is sent only once the drag ends, and only then does tracking resume.
                seek?.let{
                    audioBookViewModel.seekTo(seek.progress.toLong())
                    isTracking = true
                }
            }

        })
        binding.rewindButton.setOnClickListener(::onPlayPauseClick)
        binding.forwardIv.setOnClickListener(::onStopClick)
        binding.backButton.setOnClickListener(::onBackClick)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {

        super.onConfigurationChanged(newConfig)

        // Both orientations detach and reattach this fragment in one transaction, which destroys
        // and recreates its view. Reordering is turned off on API 26 and above. Any exception is
        // printed and not rethrown, and other orientation values do nothing.
        when (newConfig.orientation) {

            Configuration.ORIENTATION_LANDSCAPE -> {
                try {
                    val currentFragmentManager: FragmentManager? = getActivity()?.supportFragmentManager
                    currentFragmentManager!!.apply {
                        beginTransaction().apply {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                setReorderingAllowed(false)
                            }
                            detach(this@AudioBookDetailFragment).attach(this@AudioBookDetailFragment).commit()
                        }
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }

            Configuration.ORIENTATION_PORTRAIT -> {
                try {
                    val currentFragmentManager: FragmentManager? = getActivity()?.supportFragmentManager
                    currentFragmentManager!!.apply {
                        beginTransaction().apply {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                setReorderingAllowed(false)
                            }
                            detach(this@AudioBookDetailFragment).attach(this@AudioBookDetailFragment).commit()
                        }
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }

        }
    }

}

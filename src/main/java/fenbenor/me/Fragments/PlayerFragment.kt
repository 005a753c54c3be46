/*
 * Drives the sliding-up player panel from two view-model streams. onViewCreated runs first: it
 * gives the seek bar and both progress bars the shared seekBarMaxValue scale and wires taps to the
 * actor or the panel controller. onActivityCreated then subscribes to playbackInfo and mediaInfo
 * and copies each emitted value into the views, scaling playback fractions to that shared max.
 * While the user drags, audioSeekBarGrabbedByUser stops updates from moving the thumb until
 * release, when the actor seeks. currentMediaImage caches the last bitmap so blurring runs only on
 * change, and onDestroyView clears it and detaches the listener it added to the activity's panel.
 */
package fenbenor.me.Fragments

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView

import androidx.annotation.Keep
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView

import app.core.FragmentProvider
import app.core.player.ClickListenerAdapter
import unnamed.SheetState as PanelState
import app.core.player.PausedButton1Handler
import app.core.player.PausedButton2Handler
import app.core.player.PausedPlayPauseHandler
import app.core.player.PlayingButton1Handler
import app.core.player.PlayingButton2Handler
import app.core.player.PlayingPlayPauseHandler
import unnamed.SlidingUpPlayerController
import unnamed.PlayerStates as PlayState
import unnamed.PlayerActor
import unnamed.PlaybackViewModel as PlayerViewModel
import app.core.ui.base.BaseFragment
import app.core.ui.base.HtmlTextBinder
import unnamed.BlurAction
import app.core.layout.SyncLayoutListener

import unnamed.observe as observe2
import fenbenor.me.presentation.fragments.description
import fenbenor.me.presentation.fragments.playState
import fenbenor.me.presentation.fragments.progress
import fenbenor.me.presentation.fragments.timeLeft
import fenbenor.me.presentation.fragments.timeRight
import fenbenor.me.presentation.fragments.title

import org.kodein.di.Kodein
import org.kodein.di.LazyKodein
import org.kodein.di.generic.instance

import fenbenor.me.R

@Keep
class PlayerFragment : BaseFragment() {

    /**
     * Extends the parent container and adds a module built by FragmentProvider for this fragment;
     * Kodein.lazy defers building the container until the first injected value is read.
     */
    override val kodein: LazyKodein by Kodein.lazy {
        extend(super@PlayerFragment.kodein)
        import(Kodein.Module("fenbenor.me.PlayerModule", init = FragmentProvider(this@PlayerFragment)))
    }

    override val layoutId = R.layout.fragment_player

    /**
     * Resolved with this fragment passed as the factory argument.
     */
    private val viewModel: PlayerViewModel by instance(arg = this)
    /**
     * Lazy because requireActivity() throws before the fragment is attached; it is first read when
     * onViewCreated builds the click listeners.
     */
    private val actor: PlayerActor by lazy { PlayerActor(viewModel, requireActivity()) }
    internal val playerController: SlidingUpPlayerController by instance()
    /**
     * Last bitmap passed to media_image; the playback observer compares against it with != so an
     * unchanged image is neither set again nor blurred again.
     */
    private var currentMediaImage: Bitmap? = null
    /**
     * Kept because this listener is added to the activity's panel, which outlives this view and
     * must drop it in onDestroyView.
     */
    private var slidingLayoutListener: View.OnLayoutChangeListener? = null
    private val blurAction: BlurAction by instance()

    /**
     * Shared max of the seek bar and both progress bars, so one scaled value fits all three: a
     * fraction of 0.25 becomes 1000.
     */
    private val seekBarMaxValue = 4000

    /**
     * True between touch start and release; while set, playback updates still move both progress
     * bars but not the seek bar thumb.
     */
    private var audioSeekBarGrabbedByUser = false
    private var seekProgress = 0
    private val seekBarChangeListener = object: SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            // Progress set from code during playback is ignored, so seekProgress holds only the
            // position at the touch's start or the one the user dragged to.
            if (!fromUser) return
            seekProgress = progress
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
            audioSeekBarGrabbedByUser = true
            // A touch released without a move seeks to where the thumb already stands.
            seekBar?.let { seekProgress = it.progress }
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            audioSeekBarGrabbedByUser = false
            // The actor seeks to the bar position as that fraction of the episode (its scale is
            // seekBarMaxValue): 2000 of 4000 is the middle.
            actor.seekTo(seekProgress)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The panel lives in the activity layout, the motion layout in this fragment's view;
        // either !! throws if its id is absent.
        val slidingPanel: CoordinatorLayout =
            requireActivity().findViewById(R.id.sliding_layout)!!
        val playerMotionLayout: MotionLayout = requireView().findViewById(R.id.player_top_motion_layout)!!
        with(slidingPanel) {
            // The listener is also stored so onDestroyView can remove it from the panel.
            addOnLayoutChangeListener(SyncLayoutListener(playerMotionLayout, slidingPanel).also { slidingLayoutListener = it })
        }
        observe2(viewModel.playbackInfo) { playerState ->
            if (playerState == null) {
                // No playback: every field is blanked, the loading spinner and seek bar are hidden
                // and both bars are zeroed. currentMediaImage is reset too, so the next non-null
                // image passes the change check and is blurred.
                requireView().run {
                    findViewById<TextView>(R.id.episode_title)!!.text = null
                    findViewById<TextView>(R.id.description_mini)!!.text = null
                    currentMediaImage = null
                    findViewById<ImageFilterView>(R.id.media_image)!!.setImageBitmap(null)
                    findViewById<ImageView>(R.id.blurred_image)!!.setImageBitmap(null)
                    findViewById<TextView>(R.id.time_left)!!.text = null
                    findViewById<TextView>(R.id.time_right)!!.text = null
                    findViewById<ProgressBar>(R.id.progress_bar)!!.visibility = View.GONE
                    findViewById<SeekBar>(R.id.audio_progress_seek_bar)!!.visibility = View.INVISIBLE
                    findViewById<ProgressBar>(R.id.audio_progress)!!.progress = 0
                    findViewById<ProgressBar>(R.id.mini_progress)!!.progress = 0
                }
            } else {
                requireView().run {
                    // Each emission rebuilds the icon, click handler and content description of
                    // the three transport buttons, so a tap acts through the handler class
                    // matching the last drawn state.
                    when (playerState.playState) {
                        PlayState.Playing -> {
                            (findViewById<View>(R.id.button_2_mini) as ImageButton).run {
                                setImageResource(R.drawable.ic_pause)
                                setOnClickListener(ClickListenerAdapter(PlayingButton2Handler(actor)))
                            }
                            (findViewById<View>(R.id.button_1_mini) as ImageButton).run {
                                setImageResource(R.drawable.ic_back_15)
                                setOnClickListener(ClickListenerAdapter(PlayingButton1Handler(actor)))
                            }
                            (findViewById<View>(R.id.play_pause) as ImageButton).run {
                                setImageResource(R.drawable.ic_play)
                                setOnClickListener(ClickListenerAdapter(PlayingPlayPauseHandler(actor)))
                            }
                            (findViewById<View>(R.id.button_1_mini) as ImageButton).run {
                                contentDescription = getString(R.string.fast_forward_contentDescription)
                            }
                            (findViewById<View>(R.id.button_2_mini) as ImageButton).run {
                                contentDescription = getString(R.string.play_pause_contentDescription)
                            }
                            (findViewById<View>(R.id.play_pause) as ImageButton).run {
                                contentDescription = getString(R.string.play_pause_contentDescription)
                            }
                        }
                        PlayState.Paused -> {
                            (findViewById<View>(R.id.button_2_mini) as ImageButton).run {
                                setImageResource(R.drawable.ic_play_cutted)
                                setOnClickListener(ClickListenerAdapter(PausedButton2Handler(actor)))
                            }
                            (findViewById<View>(R.id.button_1_mini) as ImageButton).run {
                                setImageResource(R.drawable.ic_fwd_30)
                                setOnClickListener(ClickListenerAdapter(PausedButton1Handler(actor)))
                            }
                            (findViewById<View>(R.id.play_pause) as ImageButton).run {
                                setImageResource(R.drawable.ic_pause_cutted)
                                setOnClickListener(ClickListenerAdapter(PausedPlayPauseHandler(actor)))
                            }
                            (findViewById<View>(R.id.button_1_mini) as ImageButton).run {
                                contentDescription = getString(R.string.rewind_contentDescription)
                            }
                            (findViewById<View>(R.id.button_2_mini) as ImageButton).run {
                                contentDescription = getString(R.string.play_contentDescription)
                            }
                            (findViewById<View>(R.id.play_pause) as ImageButton).run {
                                contentDescription = getString(R.string.play_pause_contentDescription)
                            }
                        }
                    }
                    findViewById<TextView>(R.id.episode_title)!!.text = playerState.title
                    findViewById<TextView>(R.id.description_mini)!!.text = playerState.title

                    // The image branch runs only when the bitmap differs from the cached one: a
                    // change to null clears the blurred background, and a new bitmap is blurred.
                    if (playerState.mediaImage != currentMediaImage) {
                        currentMediaImage = playerState.mediaImage
                        findViewById<ImageFilterView>(R.id.media_image)!!.setImageBitmap(playerState.mediaImage)

                        if (playerState.mediaImage != null) {

                            // The blur is sized to blurred_image's current width and height; when
                            // blur returns null, the previously blurred bitmap stays shown.
                            blurAction.blur(
                                playerState.mediaImage,
                                findViewById<ImageView>(R.id.blurred_image)!!.width,
                                findViewById<ImageView>(R.id.blurred_image)!!.height
                            )?.let {
                                findViewById<ImageView>(R.id.blurred_image)!!.setImageBitmap(it)
                            }
                        } else {
                            findViewById<ImageView>(R.id.blurred_image)!!.setImageBitmap(null)
                        }
                    }
                    findViewById<TextView>(R.id.time_left)!!.text = playerState.timeLeft
                    findViewById<TextView>(R.id.time_right)!!.text = playerState.timeRight
                    findViewById<ProgressBar>(R.id.progress_bar)!!.visibility =
                        if (playerState.isLoading) View.VISIBLE else View.GONE

                    // progress is a fraction scaled by seekBarMaxValue and truncated by toInt: 0.5
                    // gives 2000, and 0.9999 gives 3999.
                    playerState.progress?.let {

                        findViewById<ProgressBar>(R.id.audio_progress)!!.progress = (seekBarMaxValue * it).toInt()
                        findViewById<ProgressBar>(R.id.mini_progress)!!.progress = (seekBarMaxValue * it).toInt()

                        // Skipped during a drag so the thumb stays under the finger; the bar
                        // catches up on the first update after release.
                        if (!audioSeekBarGrabbedByUser)
                            findViewById<SeekBar>(R.id.audio_progress_seek_bar)!!.progress = (seekBarMaxValue * it).toInt()
                    }

                    run {
                        // The seek bar shows only when progress is known and showSeekBar is set;
                        // without progress it is hidden and both bars drop to 0, even if earlier
                        // values were drawn.
                        if (playerState.progress != null) {
                            findViewById<SeekBar>(R.id.audio_progress_seek_bar)!!.visibility =
                                if (playerState.showSeekBar) View.VISIBLE else View.INVISIBLE
                        } else {
                            findViewById<SeekBar>(R.id.audio_progress_seek_bar)!!.visibility = View.INVISIBLE
                            findViewById<ProgressBar>(R.id.mini_progress)!!.progress = 0
                            findViewById<ProgressBar>(R.id.audio_progress)!!.progress = 0
                        }

                    }
                }

            }
        }
        // A null episode leaves the previous texts in place. A missing title falls back to the
        // series string formatted with episodeNumber, and a missing description binds as empty
        // HTML.
        observe2(viewModel.mediaInfo) { episodeInfo ->
            requireView().run {
                if (episodeInfo != null) {
                    findViewById<TextView>(R.id.title_text)!!.text = episodeInfo.title ?: getString(
                        R.string.series,
                        episodeInfo.episodeNumber
                    )

                    HtmlTextBinder.setHtml(
                        findViewById(R.id.episode_description)!!,
                        episodeInfo.description ?: ""
                    )
                    findViewById<TextView>(R.id.release_time)!!.text = episodeInfo.releaseTime
                    findViewById<TextView>(R.id.info_duration)!!.text = episodeInfo.duration
                    findViewById<TextView>(R.id.title_story_text)!!.text = episodeInfo.storyText
                }
            }
        }
    }

    override fun onDestroyView() {
        // Clearing the cached bitmap makes a recreated view receive its image again; otherwise the
        // equality check would skip setting it. The sliding panel outlives this view, so its
        // listener is removed here.
        currentMediaImage = null
        // activity may already be null here, in which case nothing is removed; the reference is
        // dropped either way.
        slidingLayoutListener?.let { activity?.findViewById<CoordinatorLayout>(R.id.sliding_layout)?.removeOnLayoutChangeListener(it) }
        slidingLayoutListener = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // onExpandedChanged maps the panel's expansion value to the motion layout's progress.
        // onStateChanged scrolls the details back to the top only on the Expanded-to-Collapsed
        // transition.
        with(playerController) {
            onExpandedChanged = { progress ->
                requireView().findViewById<MotionLayout>(R.id.player_top_motion_layout)!!
                    .setProgress(progress.toFloat())
            }
            onStateChanged = { oldState, newState ->
                if (newState == PanelState.Collapsed && oldState == PanelState.Expanded) {
                    requireView().findViewById<NestedScrollView>(R.id.player_scroll_view)!!.scrollTo(0, 0)
                }
            }
        }

        // All three share seekBarMaxValue, set here before onActivityCreated starts delivering
        // scaled progress.
        requireView().findViewById<SeekBar>(R.id.audio_progress_seek_bar)!!.max = seekBarMaxValue
        requireView().findViewById<ProgressBar>(R.id.mini_progress)!!.max = seekBarMaxValue
        requireView().findViewById<ProgressBar>(R.id.audio_progress)!!.max = seekBarMaxValue

        // The listener object is a field, so a recreated view reuses it along with the drag flag
        // and last seek position.
        requireView().findViewById<SeekBar>(R.id.audio_progress_seek_bar)!!.setOnSeekBarChangeListener(
            seekBarChangeListener)

        requireView().findViewById<ImageButton>(R.id.backward)!!
            .setOnClickListener(ClickListenerAdapter(actor::backward))
        requireView().findViewById<ImageButton>(R.id.forward)!!
            .setOnClickListener(ClickListenerAdapter(actor::forward))
        requireView().findViewById<ImageButton>(R.id.button_to_cover)!!
            .setOnClickListener(ClickListenerAdapter(actor::openStory))
        requireView().findViewById<TextView>(R.id.title_story_text)!!
            .setOnClickListener(ClickListenerAdapter(actor::openStory))
        requireView().findViewById<ImageButton>(R.id.button_share)!!
            .setOnClickListener(ClickListenerAdapter(actor::share))
        // Index 0 scrolls to the episode title and index 1 collapses the panel, as handled in
        // PlayerIndicatorClickListener.
        requireView().findViewById<ImageView>(R.id.scroll_to_description_indicator)!!
            .setOnClickListener(PlayerIndicatorClickListener(0, this))

        requireView().findViewById<ImageView>(R.id.rollup_indicator)!!
            .setOnClickListener(PlayerIndicatorClickListener(1, this))

        // Tapping the artwork or the mini description line expands the panel.
        requireView().findViewById<ImageFilterView>(R.id.media_image)!!
            .setOnClickListener(ClickListenerAdapter(::expandPlayer))
        requireView().findViewById<TextView>(R.id.description_mini)!!
            .setOnClickListener(ClickListenerAdapter(::expandPlayer))


    }

    private fun expandPlayer(view: View) {
        playerController.changeState(PanelState.Expanded)
    }
}

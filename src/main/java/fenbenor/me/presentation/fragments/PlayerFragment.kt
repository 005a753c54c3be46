/*
 * Drives an audio player screen that switches between a mini bar and an expanded view with a
 * blurred cover. onCreateView builds the view binding by hand and throws if any required child
 * view is absent. onActivityCreated observes the view model's playback and media info and writes
 * icons, click handlers, texts, images and progress into the views. onViewCreated wires taps and
 * seeking to the actor and lets the sliding-up controller drive the motion layout. The observers,
 * listeners and onDestroyView share the binding, the last shown bitmap, the root layout listener
 * and the drag flag, so all binding access must stay between onCreateView and onDestroyView.
 */
package fenbenor.me.presentation.fragments

import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.annotation.Keep
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.widget.NestedScrollView
import org.kodein.di.AnyKodeinContext as AnyDIContext
import org.kodein.di.DI
import org.kodein.di.DIContext
import org.kodein.di.DITrigger
import org.kodein.di.LazyDI
import org.kodein.di.instance
import unnamed.BaseFragmentParent
import unnamed.BlurAction
import unnamed.Exceptions
import unnamed.LayoutEpisodeDescriptionBinding
import unnamed.LayoutPlayerControlsBinding
import unnamed.LayoutPlayerTopBinding
import unnamed.PlayerActor
import unnamed.PlayerFragmentBinding
import unnamed.PlayerStates
import unnamed.PlaybackViewModel as PlayerViewModel
import unnamed.SheetState
import unnamed.SlidingUpPlayerController
import unnamed.ViewFinder
import unnamed.observe
import unnamed.setTextAndVisibleIfNotNullOrEmpty
import fenbenor.me.MainActivity
import fenbenor.me.R

@Keep
class PlayerFragment : BaseFragmentParent() {

    /**
     * Common maximum for the seek bar and both progress bars, so a playback fraction scales the
     * same way on each: a progress of 0.25 becomes 1000 and 0.5 becomes 2000, and seekTo receives
     * values in the 0..4000 range.
     */
    val seekBarMaxValue = 4000
    /**
     * True while the user holds the seek bar thumb; the playback observer then leaves the seek bar
     * alone so incoming updates do not pull the thumb from under the finger, while the two plain
     * progress bars keep updating.
     */
    var audioSeekBarGrabbedByUser = false

    /**
     * Extends the parent's container and imports a module with no bindings, so every instance
     * below comes from the parent's bindings.
     */
    override val di: LazyDI by DI.lazy {
        extend(super.di)
        import(DI.Module("fenbenor.me.PlayerModule") {
        })
    }

    override val diContext: DIContext<*>
        get() = AnyDIContext

    override val diTrigger: DITrigger?
        get() = null

    /**
     * The view model is fetched with this fragment as its factory argument.
     */
    private val viewModel: PlayerViewModel by instance(fArg = { this })

    /**
     * Created on first use, which calls requireActivity, so it must first be touched while the
     * fragment is attached; each listener set in onViewCreated and in the observer touches it.
     */
    val actor by lazy { PlayerActor(viewModel, requireActivity()) }

    private val playerController: SlidingUpPlayerController by instance()

    private val blurAction: BlurAction by instance()

    private var _binding: PlayerFragmentBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView, because
     * onDestroyView sets the backing field to null.
     */
    private val binding: PlayerFragmentBinding
        get() = _binding!!

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The root comes from the host activity's binding, so this fragment only works inside
        // MainActivity and the cast throws otherwise.
        val root = (requireActivity() as MainActivity).binding.layoutCoreRoot
        val motionLayout = binding.layoutPlayerTop.playerMotionLayout
        // On every layout pass of the root, the motion layout's minimum height is reset to the
        // root's height so the expanded player fills the screen after size changes.
        val layoutListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            motionLayout.minHeight = root.height
        }
        root.addOnLayoutChangeListener(layoutListener)
        // Kept so onDestroyView can remove the listener; otherwise the root would keep calling
        // into a motion layout from a destroyed view.
        rootLayoutListener = layoutListener
        observe(viewModel.playbackInfo) { playbackInfo ->
            if (playbackInfo != null) {
                val progress = playbackInfo.progress
                val title = playbackInfo.title
                val mediaImage = playbackInfo.mediaImage
                // Paused and Playing each set all three buttons' icon, click action and content
                // description together, so they always agree; any other state throws.
                when (playbackInfo.playState) {
                    PlayerStates.Paused -> {
                        binding.layoutPlayerTop.button1Mini.setImageResource(R.drawable.ic_miniplayer_play)
                        binding.layoutPlayerTop.button2Mini.setImageResource(R.drawable.ic_miniplayer_close)
                        binding.layoutPlayerTop.playerControls.playPause.setImageResource(R.drawable.player_ic_play)
                        // While paused, the first mini button plays and the second closes the
                        // player.
                        binding.layoutPlayerTop.button1Mini.setOnClickListener(actor::play)
                        binding.layoutPlayerTop.button2Mini.setOnClickListener(actor::close)
                        binding.layoutPlayerTop.playerControls.playPause.setOnClickListener(actor::play)
                        binding.layoutPlayerTop.button2Mini.contentDescription = getString(R.string.miniplayer_close)
                        binding.layoutPlayerTop.button1Mini.contentDescription = getString(R.string.player_play)
                        binding.layoutPlayerTop.playerControls.playPause.contentDescription = getString(R.string.player_play)
                    }
                    PlayerStates.Playing -> {
                        binding.layoutPlayerTop.button1Mini.setImageResource(R.drawable.ic_miniplayer_pause)
                        binding.layoutPlayerTop.button2Mini.setImageResource(R.drawable.ic_miniplayer_forward30)
                        binding.layoutPlayerTop.playerControls.playPause.setImageResource(R.drawable.player_ic_pause)
                        // While playing, the second mini button skips forward instead of closing.
                        binding.layoutPlayerTop.button1Mini.setOnClickListener(actor::pause)
                        binding.layoutPlayerTop.button2Mini.setOnClickListener(actor::forward)
                        binding.layoutPlayerTop.playerControls.playPause.setOnClickListener(actor::pause)
                        binding.layoutPlayerTop.button2Mini.contentDescription = getString(R.string.player_forward30)
                        binding.layoutPlayerTop.button1Mini.contentDescription = getString(R.string.player_pause)
                        binding.layoutPlayerTop.playerControls.playPause.contentDescription = getString(R.string.player_pause)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                binding.layoutPlayerTop.playerControls.episodeTitle.text = title
                binding.layoutPlayerTop.descriptionMini.text = title
                // The image view is refreshed and the blur redone only when the bitmap differs
                // from the last one shown, so frequent progress updates with the same image do not
                // repeat the blur.
                if (mediaImage != currentMediaImage) {
                    currentMediaImage = mediaImage
                    binding.layoutPlayerTop.mediaImage.setImageBitmap(mediaImage)
                    if (mediaImage != null) {
                        // The blur is sized to the blurred view's current width and height; if it
                        // returns null the previous blurred bitmap stays on screen.
                        blurAction.blur(
                            mediaImage,
                            binding.layoutPlayerTop.blurredImage.width,
                            binding.layoutPlayerTop.blurredImage.height
                        )
                            ?.also {
                                binding.layoutPlayerTop.blurredImage.setImageBitmap(it)
                            }
                    } else {
                        binding.layoutPlayerTop.blurredImage.setImageBitmap(null)
                    }
                }
                binding.layoutPlayerTop.playerControls.timeLeft.text = playbackInfo.timeLeft
                binding.layoutPlayerTop.playerControls.timeRight.text = playbackInfo.timeRight
                // The spinner is shown only while playbackInfo reports loading.
                binding.layoutPlayerTop.playerControls.progressBar.visibility =
                    if (playbackInfo.loading) View.VISIBLE else View.GONE

                //set progresses
                if (progress != null) {
                    // The fraction is multiplied by seekBarMaxValue and truncated: 0.1234 gives
                    // 493.6, stored as 493.
                    val value = progress.toFloat()
                    binding.layoutPlayerTop.playerControls.audioProgress.progress = (seekBarMaxValue * value).toInt()
                    binding.layoutPlayerTop.miniProgress.progress = (seekBarMaxValue * value).toInt()
                    if (!audioSeekBarGrabbedByUser) {
                        binding.layoutPlayerTop.playerControls.audioProgressSeekBar.progress =
                            (value * seekBarMaxValue).toInt()
                    }
                }
                //without a position the seek bar is hidden and the progresses are reset
                if (progress != null) {
                    binding.layoutPlayerTop.playerControls.audioProgressSeekBar.visibility =
                        if (playbackInfo.audioThumbVisible) View.VISIBLE else View.INVISIBLE
                } else {
                    binding.layoutPlayerTop.playerControls.audioProgressSeekBar.visibility = View.INVISIBLE
                    binding.layoutPlayerTop.miniProgress.progress = 0
                    binding.layoutPlayerTop.playerControls.audioProgress.progress = 0
                }
            } else {
                // With no playback info every field is cleared; currentMediaImage is reset too, so
                // the next image that arrives is drawn and blurred even if it is the same bitmap
                // as before.
                binding.layoutPlayerTop.playerControls.episodeTitle.text = null
                binding.layoutPlayerTop.descriptionMini.text = null
                currentMediaImage = null
                binding.layoutPlayerTop.mediaImage.setImageBitmap(null)
                binding.layoutPlayerTop.blurredImage.setImageBitmap(null)
                binding.layoutPlayerTop.playerControls.timeLeft.text = null
                binding.layoutPlayerTop.playerControls.timeRight.text = null
                binding.layoutPlayerTop.playerControls.progressBar.visibility = View.GONE
                binding.layoutPlayerTop.playerControls.audioProgressSeekBar.visibility = View.INVISIBLE
                binding.layoutPlayerTop.playerControls.audioProgress.progress = 0
                binding.layoutPlayerTop.miniProgress.progress = 0
            }
        }
        observe(viewModel.mediaInfo) { mediaInfo ->
            if (mediaInfo != null) {
                // A missing title falls back to the formatted part string, so the title text is
                // never left null.
                val title = mediaInfo.title ?: getString(R.string.episode_story_part, mediaInfo.part)
                binding.titleText.text = title ?: getString(R.string.episode_story_part, mediaInfo.part)
                // A null description becomes an empty string, which the helper treats as a reason
                // to hide the view.
                binding.layoutEpisodeDescription.descriptionText
                    .setTextAndVisibleIfNotNullOrEmpty(mediaInfo.description ?: "")
                binding.layoutEpisodeDescription.statsComments.text = mediaInfo.comments
                binding.layoutEpisodeDescription.statsLikes.text = mediaInfo.likes
                binding.titleText.text = title
                binding.titleStoryText.text = mediaInfo.storyTitle
            }
        }
    }

    /**
     * Builds the binding by hand: each view is looked up by ID under its direct layout parent, and
     * any absent one ends in missingView, which throws instead of returning a partial binding;
     * inflation uses no parent, so root layout params from a container are not applied.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_player, null, false)
        val episodeDescriptionView = ViewFinder.findChildViewById(R.id.layout_episode_description, view)
            ?: missingView(view, R.id.layout_episode_description)
        val episodeDescription = LayoutEpisodeDescriptionBinding.bind(episodeDescriptionView)
        val playerTopView = ViewFinder.findChildViewById(R.id.layout_player_top, view)
            ?: missingView(view, R.id.layout_player_top)
        val blurredImage = ViewFinder.findChildViewById(R.id.blurred_image, playerTopView) as ImageView?
            ?: missingView(playerTopView, R.id.blurred_image)
        val button1Mini = ViewFinder.findChildViewById(R.id.button_1_mini, playerTopView) as ImageButton?
            ?: missingView(playerTopView, R.id.button_1_mini)
        val button2Mini = ViewFinder.findChildViewById(R.id.button_2_mini, playerTopView) as ImageButton?
            ?: missingView(playerTopView, R.id.button_2_mini)
        val descriptionMini = ViewFinder.findChildViewById(R.id.description_mini, playerTopView) as TextView?
            ?: missingView(playerTopView, R.id.description_mini)
        // The gradient, the guidelines, the progress group and the speed button are looked up only
        // to require their presence; their results are discarded and are not part of the binding.
        ViewFinder.findChildViewById(R.id.gradient_bottom, playerTopView)
            ?: missingView(playerTopView, R.id.gradient_bottom)
        ViewFinder.findChildViewById(R.id.guideline_50, playerTopView) as Guideline?
            ?: missingView(playerTopView, R.id.guideline_50)
        val mediaImage = ViewFinder.findChildViewById(R.id.media_image, playerTopView) as ImageFilterView?
            ?: missingView(playerTopView, R.id.media_image)
        ViewFinder.findChildViewById(R.id.mini_player_guideline, playerTopView) as Guideline?
            ?: missingView(playerTopView, R.id.mini_player_guideline)
        val miniProgress = ViewFinder.findChildViewById(R.id.mini_progress, playerTopView) as ProgressBar?
            ?: missingView(playerTopView, R.id.mini_progress)
        val playerControlsView = ViewFinder.findChildViewById(R.id.player_controls, playerTopView)
            ?: missingView(playerTopView, R.id.player_controls)
        val audioProgress = ViewFinder.findChildViewById(R.id.audio_progress, playerControlsView) as ProgressBar?
            ?: missingView(playerControlsView, R.id.audio_progress)
        ViewFinder.findChildViewById(R.id.audio_progress_group, playerControlsView) as RelativeLayout?
            ?: missingView(playerControlsView, R.id.audio_progress_group)
        val audioProgressSeekBar =
            ViewFinder.findChildViewById(R.id.audio_progress_seek_bar, playerControlsView) as SeekBar?
                ?: missingView(playerControlsView, R.id.audio_progress_seek_bar)
        val backward = ViewFinder.findChildViewById(R.id.backward, playerControlsView) as ImageButton?
            ?: missingView(playerControlsView, R.id.backward)
        ViewFinder.findChildViewById(R.id.button_play_speed, playerControlsView) as ImageView?
            ?: missingView(playerControlsView, R.id.button_play_speed)
        val buttonShare = ViewFinder.findChildViewById(R.id.button_share, playerControlsView) as ImageButton?
            ?: missingView(playerControlsView, R.id.button_share)
        val buttonToCover = ViewFinder.findChildViewById(R.id.button_to_cover, playerControlsView) as ImageButton?
            ?: missingView(playerControlsView, R.id.button_to_cover)
        val episodeTitle = ViewFinder.findChildViewById(R.id.episode_title, playerControlsView) as TextView?
            ?: missingView(playerControlsView, R.id.episode_title)
        val forward = ViewFinder.findChildViewById(R.id.forward, playerControlsView) as ImageButton?
            ?: missingView(playerControlsView, R.id.forward)
        val playPause = ViewFinder.findChildViewById(R.id.play_pause, playerControlsView) as ImageButton?
            ?: missingView(playerControlsView, R.id.play_pause)
        val progressBar = ViewFinder.findChildViewById(R.id.progress_bar, playerControlsView) as ProgressBar?
            ?: missingView(playerControlsView, R.id.progress_bar)
        val timeLeft = ViewFinder.findChildViewById(R.id.time_left, playerControlsView) as TextView?
            ?: missingView(playerControlsView, R.id.time_left)
        val timeRight = ViewFinder.findChildViewById(R.id.time_right, playerControlsView) as TextView?
            ?: missingView(playerControlsView, R.id.time_right)
        // Arguments are positional and must follow the binding constructor's order; the root is
        // cast to ConstraintLayout, so a different root type in the layout throws here.
        val playerControls = LayoutPlayerControlsBinding(
            playerControlsView as ConstraintLayout, audioProgress, audioProgressSeekBar, backward, buttonShare,
            buttonToCover, episodeTitle, forward, playPause, progressBar, timeLeft, timeRight
        )
        // The top layout is passed twice below, once as the binding's root and once as
        // playerMotionLayout, which the observer and the controller callback both use.
        val playerTopLayout = playerTopView as MotionLayout
        val rollupIndicator = ViewFinder.findChildViewById(R.id.rollup_indicator, playerTopView) as ImageView?
            ?: missingView(playerTopView, R.id.rollup_indicator)
        val scrollToDescriptionIndicator =
            ViewFinder.findChildViewById(R.id.scroll_to_description_indicator, playerTopView) as ImageView?
                ?: missingView(playerTopView, R.id.scroll_to_description_indicator)
        val playerTop = LayoutPlayerTopBinding(
            playerTopLayout, blurredImage, button1Mini, button2Mini, descriptionMini, mediaImage, miniProgress,
            playerControls, playerTopLayout, rollupIndicator, scrollToDescriptionIndicator
        )
        // The inflated root must be a NestedScrollView; it is passed as both root and scrollView,
        // which the scroll-to-description and collapse handlers use.
        val scrollView = view as NestedScrollView
        val titleStoryText = ViewFinder.findChildViewById(R.id.title_story_text, view) as TextView?
            ?: missingView(view, R.id.title_story_text)
        val titleText = ViewFinder.findChildViewById(R.id.title_text, view) as TextView?
            ?: missingView(view, R.id.title_text)
        _binding = PlayerFragmentBinding(scrollView, episodeDescription, playerTop, scrollView, titleStoryText, titleText)
        return scrollView
    }

    /**
     * Returns Nothing, so it can sit on the right of each elvis operator; the message names the
     * missing view's resource.
     */
    private fun missingView(parent: View, id: Int): Nothing =
        Exceptions.fail("Missing required view with ID: " + parent.resources.getResourceName(id))

    /**
     * The bitmap last passed to mediaImage, used by the playback observer to skip redundant
     * redraws and blurs.
     */
    private var currentMediaImage: Bitmap? = null

    private var rootLayoutListener: View.OnLayoutChangeListener? = null

    /**
     * Clears the cached image and removes the root listener before dropping the binding; the
     * activity is reached with safe calls because it may already be detached.
     */
    override fun onDestroyView() {
        currentMediaImage = null
        rootLayoutListener?.let {
            (activity as? MainActivity)?.binding?.layoutCoreRoot?.removeOnLayoutChangeListener(it)
        }
        rootLayoutListener = null
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The sliding sheet's expansion progress is copied straight into the motion layout's
        // progress, so the animation tracks the drag.
        playerController.onExpandedChanged = { progress ->
            binding.layoutPlayerTop.playerMotionLayout.progress = progress
        }
        // Only a collapse that starts from Expanded scrolls the page back to the top, so the next
        // expansion starts at the player.
        playerController.onStateChanged = { old, new ->
            if (new == SheetState.Collapsed && old == SheetState.Expanded) {
                binding.scrollView.scrollTo(0, 0)
            }
        }
        // The three maxima must match seekBarMaxValue, or the scaled values written by the
        // observer would show the wrong fraction.
        binding.layoutPlayerTop.playerControls.audioProgressSeekBar.max = seekBarMaxValue
        binding.layoutPlayerTop.miniProgress.max = seekBarMaxValue
        binding.layoutPlayerTop.playerControls.audioProgress.max = seekBarMaxValue
        binding.layoutPlayerTop.playerControls.audioProgressSeekBar.setOnSeekBarChangeListener(seekBarChangeListener)
        binding.layoutPlayerTop.playerControls.backward.setOnClickListener(actor::backward)
        binding.layoutPlayerTop.playerControls.forward.setOnClickListener(actor::forward)
        // The speed button is not part of the binding, so it is found by ID; the safe call skips
        // it if absent.
        view.findViewById<View>(R.id.button_play_speed)?.setOnClickListener(actor::nextPlaybackRate)
        binding.layoutPlayerTop.playerControls.buttonToCover.setOnClickListener(actor::openStory)
        binding.titleStoryText.setOnClickListener(actor::openStory)
        binding.layoutPlayerTop.playerControls.buttonShare.setOnClickListener(actor::share)
        binding.layoutPlayerTop.scrollToDescriptionIndicator.setOnClickListener {
            // The title's drawing rect is moved into the scroll view's coordinates to get its
            // offset from the scroll content's top.
            val rect = Rect()
            binding.titleText.getDrawingRect(rect)
            binding.scrollView.offsetDescendantRectToMyCoords(binding.titleText, rect)
            val top = rect.top
            // Scrolls only downward: with the title at 1200 and scrollY at 300 it scrolls by 900
            // over 1000 ms while also returning scrollX to 0; if the page is already at or past
            // the title, nothing happens.
            if (binding.scrollView.scrollY < top) {
                val scrollView = binding.scrollView
                scrollView.smoothScrollBy(
                    0 - scrollView.scrollX,
                    top - scrollView.scrollY,
                    1000
                )
            }
        }
        // Tapping the roll-up indicator asks the controller to collapse the sheet.
        binding.layoutPlayerTop.rollupIndicator.setOnClickListener {
            playerController.changeState(SheetState.Collapsed)
        }
        // Tapping the mini cover or mini title expands the player.
        binding.layoutPlayerTop.mediaImage.setOnClickListener(::expandPlayer)
        binding.layoutPlayerTop.descriptionMini.setOnClickListener(::expandPlayer)
    }

    /**
     * Only touches by the user reach seekTo, with the raw 0..4000 value; changes made by the
     * observer arrive with fromUser false and are ignored.
     */
    private val seekBarChangeListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            if (fromUser) actor.seekTo(progress)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
            // Set here and cleared on release, so the observer stops moving the thumb only for the
            // length of the drag.
            audioSeekBarGrabbedByUser = true
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            audioSeekBarGrabbedByUser = false
        }

    }

    /**
     * The clicked view is ignored; any caller expands the sheet the same way.
     */
    private fun expandPlayer(v: View?) {
        playerController.changeState(SheetState.Expanded)
    }

    /**
     * initLazyValue builds a new PlayerActor on every call instead of returning the cached actor,
     * and it needs the fragment attached, since requireActivity throws otherwise.
     */
    companion object {
        /** The actor's lazy value (LambdaDispatcher's kind 26): made once the fragment is attached. */
        @JvmStatic
        fun initLazyValue(fragment: PlayerFragment): PlayerActor = PlayerActor(fragment.viewModel, fragment.requireActivity())
    }
}

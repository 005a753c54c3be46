package unnamed

import android.animation.ValueAnimator
import android.app.Activity
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.imageview.ShapeableImageView
import java.util.Locale
import fenbenor.me.MainActivity
import fenbenor.me.R
import fenbenor.me.features.audio.presentation.AnimatedPlayButton
import fenbenor.me.services.AccountSession

/**
 * The constructor takes the router, episode listener and dialog manager used for taps, a callback
 * that binds a video trailer URL into a PlayerView and its control Group, and the adult flag and
 * mode copied into `config`.
 */
class StoryCoverAdapter(
    val router: CoverRouter,
    val videoTrailerBinder: (String, PlayerView, Group) -> Unit,
    val listener: EpisodeListener,
    val isAdultContent: Boolean,
    activity: MainActivity,
    mode: Int,
    val dialogManager: StoryRouter,
    val onEpisodesBound: EpisodeBindCallback
) : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    /**
     * Kept as a plain Activity so bindHeader can pass it to NetworkUtils.isOnline as a Context.
     */
    val activity: Activity = activity
    /**
     * Shared by runIfAllowed and `config`, so both read the same preference store.
     */
    val adultPreferences = AdultPreferences(activity)
    /**
     * Values are copied in once at construction, including the session from
     * AccountSession.current(), so a later session change does not reach this object.
     */
    val config = AdapterConfig().apply {
        adultPreferences = this@StoryCoverAdapter.adultPreferences
        this.dialogManager = dialogManager
        this.isAdultContent = isAdultContent
        this.mode = mode
        session = AccountSession.current()
    }
    
    /**
     * Source of every row; it is null until the owner assigns it, and while it is null
     * getItemCount reports 0 and onBindViewHolder logs and binds nothing.
     */
    var cover: CoverViewModelStateData? = null
    /**
     * Read only by the header's audio trailer section; any value other than TrailerIdle or
     * TrailerActive, including null, hides the trailer button.
     */
    var playbackState: PlaybackState? = null

    init {
        // RecyclerView only allows stable ids to be turned on before any observer is registered,
        // which is why this is done during construction.
        setHasStableIds(true)
    }

    /**
     * Runs `action` at once unless ageRating is 18; in that case a stored "notAdultBanner" value
     * and whether today's adult banner was shown decide between a blocking dialog, a warning
     * dialog that carries the action, or running it directly.
     */
    fun runIfAllowed(ageRating: Int?, action: () -> Unit) {
        if (ageRating == 18) {
            // When the key was never stored, the default follows the banner: not shown today gives
            // 1 and blocks, already shown today gives 0 and moves on.
            val notAdultBanner = adultPreferences.preferences.getInt(
                "notAdultBanner",
                if (!adultPreferences.isAdultBannerShownToday()) 1 else 0
            )

            // Any non-zero stored value shows the IMMATURE dialog with an empty callback, so the
            // action cannot run from this path.
            if (notAdultBanner != 0) {
                dialogManager.showSubscriptionDialog(
                    AdultLevel.IMMATURE,
                    {}
                )
                return
            }

            // Reached with a stored or defaulted 0; if the banner has not been shown today, the
            // action is handed to the WARNING dialog instead of being run here.
            if (!adultPreferences.isAdultBannerShownToday()) {
                dialogManager.showSubscriptionDialog(
                    AdultLevel.WARNING,
                    action
                )
                return
            }

            // Adult content where the flag is 0 and today's banner was already shown runs with no
            // dialog.
            action()
            return
        }

        // Any rating other than 18, including null, skips every check.
        action()
    }

    /**
     * Example with 3 episodes: position 0 is the header, 1 to 3 are episodes and 4 is the footer.
     * With null episodes the range 1..0 is empty, so position 1 becomes the footer.
     */
    private fun getViewKind(position: Int): CoverItemType {
        return when {
            position == 0 -> CoverItemType.Header
            position in 1..(cover?.episodes?.size ?: 0) -> CoverItemType.Episode
            else -> CoverItemType.Footer
        }
    }

    /**
     * Header and footer are always counted once a cover exists, so a cover without episodes still
     * gives 2 rows.
     */
    override fun getItemCount(): Int {
        val state = cover ?: return 0
        return (state.episodes?.size ?: 0) + 2
    }

    /**
     * Header and footer use fixed ids 1 and 2; episodes use position plus 40, so position 1 gets
     * 41 and never meets the fixed ids. Ids follow the adapter position, not the episode at that
     * position.
     */
    override fun getItemId(position: Int): Long {
        return when (getViewKind(position)) {
            CoverItemType.Header -> 1L
            CoverItemType.Episode -> position + 40L
            CoverItemType.Footer -> 2L
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The enum ordinal is the view type, and onCreateViewHolder turns it back into the enum.
        return getViewKind(position).ordinal
    }

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        // Any row bound while no cover is set is logged and left with whatever it showed before.
        val state = cover ?: run {
            Log2.error("Undefined cover view model state")
            return
        }

        // The casts hold only because onCreateViewHolder built each holder type from the same
        // getViewKind result for that position.
        when (getViewKind(position)) {
            CoverItemType.Header -> bindHeader(holder as CoverHeaderViewHolder)
            CoverItemType.Episode -> bindEpisode(state, position, holder as EpisodeViewHolder)
            CoverItemType.Footer -> bindFooter(state, holder as CopyrightViewHolder)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Finds the enum value whose ordinal equals viewType; an unknown viewType makes `first`
        // throw NoSuchElementException.
        return when (CoverItemType.values().first { it.ordinal == viewType }) {
            CoverItemType.Header -> createHeaderHolder(parent)
            CoverItemType.Episode -> createEpisodeHolder(parent)
            CoverItemType.Footer -> createCopyrightHolder(parent)
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        // Only the header row has an animated trailer button; other rows are ignored.
        if (holder is CoverHeaderViewHolder) {
            // restart the trailer button animation
            val button: AnimatedPlayButton = holder.binding.playAudioTrailer
            logDebug("AnimatedPlayButton", "startAnimation")
            // The previous animator is paused and loses its listeners before it is replaced, so an
            // old animation cannot keep driving the button after reattachment.
            button.animator?.pause()
            button.animator?.removeAllUpdateListeners()
            button.invalidate()
            // A new linear run from the button's startValue to endValue over its
            // animationDuration, started at once and played a single time.
            val animator = ValueAnimator.ofFloat(button.startValue, button.endValue)
            animator.interpolator = LinearInterpolator()
            animator.repeatCount = 0
            animator.startDelay = 0L
            animator.duration = button.animationDuration
            animator.addUpdateListener(button.updateListener)
            // Stored on the button so the next attach can find and stop it.
            button.animator = animator
            animator.start()
        }
    }

    // -------------------------------------------------------------
    // VIEW HOLDER CREATION
    // -------------------------------------------------------------

    private fun createCopyrightHolder(parent: ViewGroup): CopyrightViewHolder {
        // With attachToRoot false, inflate returns the layout's own root view.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_copyright, parent, false)
            ?: throw NullPointerException("rootView")
        val textView = view as TextView
        return CopyrightViewHolder(CopyrightItemBinding(textView, textView, 3))
    }

    /**
     * Each lookup first records its id in missingId; the first view not found ends the run block
     * early, and the code after it throws with that id's resource name.
     */
    private fun createEpisodeHolder(parent: ViewGroup): EpisodeViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_episode, parent, false)
        // Stays at the first id until that view is found, so the error always names the lookup
        // that failed.
        var missingId = R.id.episode_cover
        run {
            val episodeCover = ViewFinder.find(missingId, view) as ShapeableImageView? ?: return@run
            missingId = R.id.episode_title
            val episodeTitle = ViewFinder.find(missingId, view) as TextView? ?: return@run
            missingId = R.id.info_duration
            val infoDuration = ViewFinder.find(missingId, view) as TextView? ?: return@run
            missingId = R.id.info_story_title
            val infoStoryTitle = ViewFinder.find(missingId, view) as TextView? ?: return@run
            missingId = R.id.info_when
            val infoWhen = ViewFinder.find(missingId, view) as TextView? ?: return@run
            missingId = R.id.pb_loading_file
            // Only checked for presence; the progress bar is not stored in the binding.
            ViewFinder.find(missingId, view) as ProgressBar? ?: return@run
            // The root is cast without a lookup; a layout with a different root type fails here
            // with ClassCastException, not the missing-view error.
            val root = view as ConstraintLayout
            missingId = R.id.series_episode_lock
            val episodeLock = ViewFinder.find(missingId, view) as ImageView? ?: return@run
            missingId = R.id.tag_free
            val tagFree = ViewFinder.find(missingId, view) as TextView? ?: return@run
            missingId = R.id.tag_price
            val tagPrice = ViewFinder.find(missingId, view) as TextView? ?: return@run
            missingId = R.id.view2
            val divider = ViewFinder.find(missingId, view) ?: return@run
            // The root view is passed in two argument slots; which binding field each slot fills
            // is set by EpisodeItemBinding.
            val binding = EpisodeItemBinding(
                root, episodeCover, episodeTitle, infoDuration, infoStoryTitle, infoWhen,
                root, episodeLock, tagFree, tagPrice, divider
            )
            // Returning here is the only way out of createEpisodeHolder that does not throw.
            return EpisodeViewHolder(binding, listener, dialogManager)
        }
        // Reached only when a lookup above left the run block, so missingId holds the id that was
        // not found.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Same lookup-and-throw pattern as createEpisodeHolder, over the header layout's many views.
     */
    private fun createHeaderHolder(parent: ViewGroup): CoverHeaderViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_header_cover, parent, false)
        var missingId = R.id.age_rating
        run {
            val ageRating = ViewFinder.find(missingId, view) as TextView? ?: return@run
            missingId = R.id.audio_content_type_image
            val audioContentTypeImage = ViewFinder.find(missingId, view) as ImageView? ?: return@run
            missingId = R.id.audio_trailer_play_image
            val audioTrailerPlayImage = ViewFinder.find(missingId, view) as ImageView? ?: return@run
            missingId = R.id.audio_trailer_progress
            val audioTrailerProgress = ViewFinder.find(missingId, view) as ProgressBar? ?: return@run
            missingId = R.id.audio_trailer_text
            val audioTrailerText = ViewFinder.find(missingId, view) as TextView? ?: return@run
            missingId = R.id.author_text
            val authorText = ViewFinder.find(missingId, view) as TextView? ?: return@run
            missingId = R.id.avatars_control
            val avatarsControl = ViewFinder.find(missingId, view) as SwitchCompat? ?: return@run
            missingId = R.id.button_buy_episode
            val buttonBuyEpisode = ViewFinder.find(missingId, view) as RelativeLayout? ?: return@run
            missingId = R.id.button_full_screen
            val buttonFullScreen = ViewFinder.find(missingId, view) as ImageButton? ?: return@run
            missingId = R.id.button_mute
            val buttonMute = ViewFinder.find(missingId, view) as ImageButton? ?: return@run
            missingId = R.id.button_read_story
            val buttonReadStory = ViewFinder.find(missingId, view) as TextView? ?: return@run
            missingId = R.id.button_show_comments
            val buttonShowComments = ViewFinder.find(missingId, view) as TextView? ?: return@run
            missingId = R.id.button_sort_episodes
            val buttonSortEpisodes = ViewFinder.find(missingId, view) as ImageView? ?: return@run
            missingId = R.id.buttons_group
            val buttonsGroup = ViewFinder.find(missingId, view) as LinearLayout? ?: return@run
            missingId = R.id.content_type_icons
            val contentTypeIcons = ViewFinder.find(missingId, view) as LinearLayout? ?: return@run
            missingId = R.id.content_type_image
            val contentTypeImage = ViewFinder.find(missingId, view) as ImageView? ?: return@run
            missingId = R.id.episodes_header
            val episodesHeader = ViewFinder.find(missingId, view) as TextView? ?: return@run
            missingId = R.id.guideline_1
            // The guideline is only checked for presence and is not kept in the binding.
            ViewFinder.find(missingId, view) as Guideline? ?: return@run
            missingId = R.id.ib_listen_audio
            val listenAudio = ViewFinder.find(missingId, view) as ImageButton? ?: return@run
            missingId = R.id.ib_listen_auto_voice_acting
            val listenAutoVoiceActing = ViewFinder.find(missingId, view) as ImageButton? ?: return@run
            missingId = R.id.image_view_cover_placeholder
            // The cover placeholder image is only checked for presence.
            ViewFinder.find(missingId, view) as ImageView? ?: return@run
            missingId = R.id.item_tag
            (ViewFinder.find(missingId, view) ?: return@run) as TextView
            missingId = R.id.listen_now
            // The listen-now child view is found here and wrapped by its own binding class, not by
            // a direct cast.
            val listenNowView = ViewFinder.find(missingId, view) ?: return@run
            val listenNow = ListenNowBinding.bind(listenNowView)
            missingId = R.id.loading_media
            val loadingMedia = ViewFinder.find(missingId, view) as FrameLayout? ?: return@run
            missingId = R.id.periodicity
            val periodicity = ViewFinder.find(missingId, view) as TextView? ?: return@run
            missingId = R.id.play_audio_trailer
            val playAudioTrailer = ViewFinder.find(missingId, view) as AnimatedPlayButton? ?: return@run
            missingId = R.id.rv_characters
            val rvCharacters = ViewFinder.find(missingId, view) as RecyclerView? ?: return@run
            missingId = R.id.screenCastDownloadButton
            val screenCastDownloadButton = ViewFinder.find(missingId, view) as Button? ?: return@run
            missingId = R.id.small_comments
            val smallComments = ViewFinder.find(missingId, view) as TextView? ?: return@run
            missingId = R.id.space_buttons
            val spaceButtons = ViewFinder.find(missingId, view) ?: return@run
            missingId = R.id.star_rating
            val starRating = ViewFinder.find(missingId, view) as TextView? ?: return@run
            missingId = R.id.story_author
            val storyAuthor = ViewFinder.find(missingId, view) as TextView? ?: return@run
            missingId = R.id.story_cover
            val storyCover = ViewFinder.find(missingId, view) as ImageView? ?: return@run
            // Cast without a lookup, like the episode row's root.
            val root = view as ConstraintLayout
            missingId = R.id.story_readers_count
            val storyReadersCount = ViewFinder.find(missingId, view) as TextView? ?: return@run
            missingId = R.id.story_subtitle
            val storySubtitle = ViewFinder.find(missingId, view) as TextView? ?: return@run
            missingId = R.id.story_title
            val storyTitle = ViewFinder.find(missingId, view) as TextView? ?: return@run
            missingId = R.id.tag_view
            val tagView = ViewFinder.find(missingId, view) as FlexboxLayout? ?: return@run
            missingId = R.id.text_buy_episode
            val textBuyEpisode = ViewFinder.find(missingId, view) as TextView? ?: return@run
            missingId = R.id.text_release_time
            val textReleaseTime = ViewFinder.find(missingId, view) as TextView? ?: return@run
            missingId = R.id.tv_characters
            val tvCharacters = ViewFinder.find(missingId, view) as TextView? ?: return@run
            missingId = R.id.video_player_view
            val videoPlayerView = ViewFinder.find(missingId, view) as PlayerView? ?: return@run
            missingId = R.id.video_player_with_controls
            val videoPlayerWithControls = ViewFinder.find(missingId, view) as Group? ?: return@run
            val binding = CoverItemBinding(
                root, ageRating, audioContentTypeImage, audioTrailerPlayImage,
                audioTrailerProgress, audioTrailerText, authorText, avatarsControl, buttonBuyEpisode,
                buttonFullScreen, buttonMute, buttonReadStory, buttonShowComments, buttonSortEpisodes,
                buttonsGroup, contentTypeIcons, contentTypeImage, episodesHeader,
                listenAudio, listenAutoVoiceActing, listenNow, loadingMedia, periodicity,
                playAudioTrailer, rvCharacters, screenCastDownloadButton, smallComments,
                spaceButtons, starRating, storyAuthor, storyCover, storyReadersCount,
                storySubtitle, storyTitle, tagView, textBuyEpisode, textReleaseTime,
                tvCharacters, videoPlayerView, videoPlayerWithControls
            )
            // The holder is given this adapter, which bindHeader reads back through holder.adapter
            // to reach cover, router and the callbacks.
            return CoverHeaderViewHolder(this, binding)
        }
        // Reached only when a lookup above failed; the message names the id last stored in
        // missingId.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    // -------------------------------------------------------------
    // FOOTER
    // -------------------------------------------------------------
    private fun bindFooter(
        state: CoverViewModelStateData,
        holder: CopyrightViewHolder
    ) {
        val copyrightView = holder.binding.copyrightText
        // When this is null the footer text becomes "" and no resource is loaded.
        val externalYears = state.copyrightYears

        val text = externalYears?.let {
            val template = holder.itemView.resources.getString(R.string.common_copyrights)
            // The "%@" placeholder in the resource is turned into "%s" so String.format accepts
            // it; a template "Years: %@" becomes "Years: %s" before the years are put in.
            String.format(template.replace("%@", "%s"), it)
        } ?: ""

        copyrightView.text = text
    }

    // -------------------------------------------------------------
    // EPISODE
    // -------------------------------------------------------------
    private fun bindEpisode(
        state: CoverViewModelStateData,
        position: Int,
        holder: EpisodeViewHolder
    ) {
        // A cover without episodes would not make episode rows (see getViewKind), so this branch
        // only logs and returns.
        val episodes = state.episodes
        if (episodes == null) {
            Log2.error("no episodes defined")
            return
        }

        // Maps an adapter position to a list index. Straight order gives position minus 1;
        // reversed order counts from the end, so with 5 episodes position 1 gives index 4 and
        // position 5 gives index 0.
        val index = if (state.episodesOrder == EpisodesOrder.Straight)
            position - 1
        else
            episodes.size - 1 - (position - 1)

        val episode: EpisodeData = episodes[index]

        state.contentType?.name

        // Passes the list index, not the position, so titles, locks and clicks all refer to the
        // same episode whatever the order.
        bindEpisodeViews(
            episode,
            index,
            holder,
            state.availableSeriesEpisodesCount
        )

        // A new listener on each bind, so a recycled row never reports the episode it showed
        // before.
        holder.itemView.setOnClickListener {
            // The reported index is into state.episodes, already corrected for reverse order.
            listener.onEpisodeClicked(position = index, episodesState = state)
        }
    }

    /**
     * Fills one episode row from its data: title, background, subtitle, cover image, duration,
     * lock icon and the status-dependent tags and status line.
     */
    private fun bindEpisodeViews(
        episode: EpisodeData,
        index: Int,
        holder: EpisodeViewHolder,
        availableEpisodesCount: Int?
    ) {

        // 1. Extract data
        val itemView = holder.itemView

        val coverView = holder.binding.episodeCover
        val titleView = holder.binding.episodeTitle
        val subtitleView = holder.binding.episodeSubtitle
        val durationView = holder.binding.episodeDuration
        val statusView = holder.binding.infoWhen
        val tagFree = holder.binding.tagFree
        val tagPrice = holder.binding.tagPrice

        // Episodes without a title fall back to a numbered string built from index plus 1, so
        // index 0 shows part 1.
        val title = episode.title ?: itemView.resources.getString(R.string.episode_story_part, index + 1)
        val duration = episode.duration
        val subtitle = episode.subtitle
        val status = episode.status
        val statusText = episode.statusText
        // The episode's `context` value is used as the cover image address below.
        val mediaUrl = episode.context

        // ---- basic texts ----
        titleView.text = title
        // A colour resource is loaded as a drawable; highlighted episodes get the translucent blue
        // and all others black.
        holder.binding.container.background = ContextCompat.getDrawable(
            itemView.context,
            if (episode.isHighlighted) R.color.blue_alpha_25 else R.color.black
        )

        // Visibility is set in both branches so recycled rows do not keep an old subtitle.
        if (subtitle == null) {
            subtitleView.visibility = View.GONE
        } else {
            subtitleView.visibility = View.VISIBLE
            subtitleView.text = subtitle
        }

        // image
        val mediaEnabled = NetworkUtils.isOnline(itemView.context)

        // With no network the image is read through ImageLoader.loadFile; otherwise the online
        // loader is used. Both use the episode cover placeholder.
        if (!mediaEnabled)
            ImageLoader.loadFile(coverView, mediaUrl, PlaceholderKeys.episodeCover)
        else
            ImageLoader.`load$default`(coverView, mediaUrl, null, null, PlaceholderKeys.episodeCover, 14)

        // duration
        if (duration != null) {
            // Duration is shown only when present; the OnAirStatus branch below hides it again.
            durationView.visibility = View.VISIBLE
            durationView.text = duration
        } else durationView.visibility = View.GONE

        // lock
        if (availableEpisodesCount != null) {
            // Indices at or above the available count are locked: with 3 available, indices 0 to 2
            // hide the lock and index 3 shows it. When the count is null the lock visibility is
            // not changed here.
            holder.binding.episodeLock.visibility =
                if (index > availableEpisodesCount - 1) View.VISIBLE else View.GONE
        }

        // Each status branch sets both tags and the status line.
        when (status) {
            is AvailableStatus -> {
                // Available episodes show the free tag and, if present, the plain status text.
                tagFree.visibility = View.VISIBLE
                tagPrice.visibility = View.GONE
                statusView.text = statusText
                statusView.visibility = if (statusText != null) View.VISIBLE else View.GONE
            }

            is OnAirStatus -> {
                // On-air episodes hide the free tag and the duration and show a price tag instead.
                tagFree.visibility = View.GONE
                tagPrice.visibility = View.VISIBLE
                durationView.visibility = View.GONE
                statusView.visibility = View.VISIBLE

                // The price shown comes from the status's `duration` field and is used for both
                // the tag and the red suffix below.
                val price = status.duration
                tagPrice.text = price

                // Builds the status line as the status text with its first letter in title case
                // for the default locale, three spaces, then the formatted "now for" price line.
                val txt = SpannableStringBuilder().apply {
                    append(
                        statusText?.replaceFirstChar {
                            if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                        } ?: ""
                    )
                    append("   ")

                    // The "%@" placeholder is again turned into "%s" before formatting with the
                    // price.
                    val nowFor = itemView.context.getString(R.string.common_nowFor)
                        .replace("%@", "%s")
                    append(SpannableString(String.format(nowFor, price)).apply {
                        // The red colour covers the whole appended price span, from 0 to its
                        // length, and stays only on that span.
                        setSpan(
                            ForegroundColorSpan(
                                ContextCompat.getColor(itemView.context, R.color.red)
                            ),
                            0, length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    })
                }

                // Replaces any earlier text set by another branch on this recycled view.
                statusView.text = txt
            }

            is LockedStatus -> {
                // Locked episodes show neither tag; the lock icon itself is handled above.
                tagFree.visibility = View.GONE
                tagPrice.visibility = View.GONE
                statusView.text = statusText
                statusView.visibility = if (statusText != null) View.VISIBLE else View.GONE
            }
        }
    }


    // -------------------------------------------------------------
    // HEADER
    // -------------------------------------------------------------

    private fun bindHeader(holder: CoverHeaderViewHolder) {
        // Fills every part of the header from `cover`, read through the holder's adapter
        // reference, and wires its buttons to the router.
        val binding = holder.binding
        val adapter = holder.adapter
        // Returns before touching any view while no cover is set.
        val data = adapter.cover ?: return

        // -------------------------------------------------------------
        // 1. EXTRACT DATA FROM VIEW MODEL
        // -------------------------------------------------------------
        val state = data.mediaButtonState
        val characters = data.characters
        val coverUrl = data.coverImage
        val episodesCount = data.episodesCount
        val commentsCount = data.commentsCount
        val tag = data.extendedInfo
        val copyrightOwner = data.source
        val authorName = data.author
        val ageRating = data.ageRating

        // -------------------------------------------------------------
        // 2. VIEWS
        // -------------------------------------------------------------
        val itemView = holder.itemView
        val titleView = binding.title
        val trailerProgress = binding.trailerProgress
        val trailerPlayImage = binding.trailerPlayImage
        val trailerText = binding.trailerText

        val muteButton = binding.buttonMute
        val sortButton = binding.buttonSortEpisodes
        val episodesHeader = binding.episodesCount
        val ageRatingView = binding.ageRating

        val coverImageView = binding.coverImage
        val storyAuthor = binding.storyAuthor

        val buyButton = binding.buttonBuyEpisode
        val readButton = binding.buttonReadStory
        val periodicityText = binding.periodicity
        val playTrailerButton = binding.playAudioTrailer

        val showComments = binding.buttonShowComments
        val tagsContainer = binding.tagView

        val smallCommentsView = binding.smallComments
        val smallTagView = binding.tagPrice

        // -------------------------------------------------------------
        // 3. TITLE + AUTHOR
        // -------------------------------------------------------------
        titleView.text = data.title

        // Author and source both present use the combined string, a source alone uses the
        // source-only string, and anything else shows the author name as it is, which can be
        // empty.
        val finalAuthorText = when {
            authorName.isNotEmpty() && !copyrightOwner.isNullOrEmpty() ->
                itemView.resources.getString(R.string.author_with_source, authorName, copyrightOwner)

            authorName.isEmpty() && !copyrightOwner.isNullOrEmpty() ->
                itemView.resources.getString(R.string.source_no_author, copyrightOwner)

            else -> authorName
        }

        storyAuthor.text = finalAuthorText

        // interactions from router
        val episode = adapter.cover?.episodes?.firstOrNull()
        val router = adapter.router

        // The download button is hidden on every bind.
        binding.screenCastDownloadButton.visibility = View.GONE

        // label "Author:"
        val authorPrefix = itemView.context.getString(R.string.common_author)
        // The label is the localized author word followed by a colon.
        binding.authorLabel.text = "$authorPrefix:"

        // Tapping the author name always goes to the router, whatever text is shown.
        storyAuthor.setOnClickListener { router.onCoverAuthorClicked() }

        // -------------------------------------------------------------
        // 4. DESCRIPTION
        // -------------------------------------------------------------

        binding.description.text = data.description
            .replace(" +", "")

        // -------------------------------------------------------------
        // 5. EXTENDED TAG (PRICE / FREE)
        // -------------------------------------------------------------
        when (tag) {
            is PriceTag -> {
                // Price and free tags both show the small tag with the tag's own text and start
                // icon; any other tag value hides it.
                smallTagView.visibility = View.VISIBLE
                smallTagView.text = tag.text
                smallTagView.setCompoundDrawablesRelativeWithIntrinsicBounds(tag.icon, 0, 0, 0)
            }
            is FreeTag -> {
                smallTagView.setCompoundDrawablesRelativeWithIntrinsicBounds(tag.icon, 0, 0, 0)
                smallTagView.visibility = View.VISIBLE
                smallTagView.text = tag.text
            }
            else -> smallTagView.visibility = View.GONE
        }

        // -------------------------------------------------------------
        // 6. LIKES
        // -------------------------------------------------------------
        binding.likes.text = data.likes.toString()

        // -------------------------------------------------------------
        // 7. CONTENT TYPE ICONS
        // -------------------------------------------------------------
        val audioIcon = data.audioContentIndicatorRes
        // Either indicator can be null, and each one controls its own icon below.
        val trailerIcon = data.mediaContentIndicatorRes

        // The container is hidden only when both icons are absent.
        binding.contentTypeIcons.visibility =
            if (audioIcon == null && trailerIcon == null) View.GONE else View.VISIBLE

        // AUDIO
        binding.audioContentIcon.apply {
            // Clearing the drawable when the icon is hidden keeps a recycled view from holding an
            // old image.
            if (audioIcon != null) {
                visibility = View.VISIBLE
                setImageResource(audioIcon)
            } else {
                visibility = View.GONE
                setImageDrawable(null)
            }
        }

        // VIDEO
        binding.mediaContentIcon.apply {
            // Same show-or-clear rule for the media icon.
            if (trailerIcon != null) {
                visibility = View.VISIBLE
                setImageResource(trailerIcon)
            } else {
                visibility = View.GONE
                setImageDrawable(null)
            }

            // spacing
            (layoutParams as ViewGroup.MarginLayoutParams).apply {
                // Gap before the media icon only when the audio icon sits before it: 4dp times
                // screen density, so density 2.0 gives 8 pixels, otherwise 0.
                topMargin = 0
                marginStart = if (audioIcon != null)
                    DpConverter.round(4f * binding.rootView.resources.displayMetrics.density)
                else 0
                // Assigns the changed params back to the media icon so the new margins are
                // applied.
                layoutParams = this
            }
        }

        // -------------------------------------------------------------
        // 8. COVER IMAGE
        // -------------------------------------------------------------
        if (coverUrl != null) {
            // Connectivity is checked on each bind; offline covers go through loadFile.
            val online = NetworkUtils.isOnline(adapter.activity)
            if (!online) ImageLoader.loadFile(coverImageView, coverUrl, null)
            else ImageLoader.`load$default`(coverImageView, data.coverImage, null, null, null, 30)
        } else {
            // Without a cover image address, a colour placeholder is chosen from the story id.
            ImageLoader.applyColorPlaceholder(coverImageView, data.storyId)
        }

        // -------------------------------------------------------------
        // 9. AGE RATING
        // -------------------------------------------------------------
        if (ageRating != null) {
            // A rating of 18 is shown as "18+"; a null rating hides the badge.
            ageRatingView.visibility = View.VISIBLE
            ageRatingView.text = "$ageRating+"
        } else {
            ageRatingView.visibility = View.GONE
        }

        // -------------------------------------------------------------
        // 10. PERIODIC
        // -------------------------------------------------------------
        when (val p = data.periodicity) {
            // Completed and default periodicity use fixed strings, custom periodicity uses its own
            // text, and any other value clears the text.
            Periodicity.Completed ->
                periodicityText.text = itemView.resources.getString(R.string.dialog_cover_finishedStory)
            is PeriodicityDefault ->
                periodicityText.text = itemView.resources.getString(R.string.dialog_cover_periodicityDefault)
            is PeriodicityCustom ->
                periodicityText.text = p.text
            else -> periodicityText.text = ""
        }

        // -------------------------------------------------------------
        // 11. EPISODES COUNT
        // -------------------------------------------------------------
        if (episodesCount != null) {
            // Podcasts use their own count wording; every other content type uses the generic one.
            val text = if (data.contentType == ChatType.podcast) {
                itemView.resources.getString(R.string.common_episodesCount_podcast)
            } else {
                itemView.resources.getString(R.string.common_episodesCount)
            }

            // Same "%@" to "%s" change before the count is put in.
            episodesHeader.text = String.format(text.replace("%@", "%s"), episodesCount)

            // The characters list is only handled when an episode count exists and at least one
            // character is present.
            if (characters.isNotEmpty()) {
                val rvCharacters = binding.rvCharacters
                val tvCharacters = binding.tvCharacters
                rvCharacters.visibility = View.VISIBLE
                tvCharacters.visibility = View.VISIBLE


                // A new CharacterAdapter is built on each bind, with the current characters and
                // the highlighted flag set.
                val characterAdapter = CharacterAdapter()

                characterAdapter.items = characters
                characterAdapter.highlighted = true
                rvCharacters.adapter = characterAdapter

                // The callback is given the whole header binding, and only on this path where
                // characters were bound.
                adapter.onEpisodesBound.invoke(binding)
            }
        } else {
            // No count clears the header text; the characters views are not changed on this path.
            episodesHeader.text = ""
        }

        // -------------------------------------------------------------
        // 12. TAGS
        // -------------------------------------------------------------
        tagsContainer.removeAllViews()
        // Old tag views are removed first so rebinding does not pile up tags; a null list leaves
        // the container empty.
        data.tags?.forEach { name ->
            val tv = LayoutInflater.from(tagsContainer.context)
                .inflate(R.layout.item_tag, tagsContainer, false) as TextView
            // Each tag is inflated with the container as parent but not attached, then added, so
            // it gets the container's layout params.
            tv.text = name
            tagsContainer.addView(tv)
        }

        // -------------------------------------------------------------
        // 13. SORT BUTTON
        // -------------------------------------------------------------
        sortButton.setOnClickListener {
            // Sorting is left to the router; the new order reaches this adapter through a later
            // cover update.
            router.onSortButtonTap()
        }

        // Straight order shows the ascending icon and any other order the descending one.
        sortButton.setImageResource(
            if (data.episodesOrder == EpisodesOrder.Straight)
                R.drawable.ic_sort_by_date_asc
            else
                R.drawable.ic_sort_by_date_desc
        )

        // -------------------------------------------------------------
        // 14. UI BUTTONS
        // -------------------------------------------------------------
        readButton.visibility = View.GONE
        // Read and buy buttons are hidden first, so only a matching entry in data.actions below
        // shows them again.
        buyButton.visibility = View.GONE

        // media loading indicator
        binding.loadingMedia.visibility =
            if ((state.status as? MediaActive)?.isLoading == true)
                // The loading overlay shows only for MediaActive with isLoading true; any other
                // status hides it.
                View.VISIBLE
            else
                View.GONE

        // listen-now button
        TaskAwait.attach(state, router, binding.listenNow)

        // -------------------------------------------------------------
        // 15. MODE BUTTONS (Usual / VoiceActing / Read / Buy)
        // -------------------------------------------------------------

        data.actions.forEach { action ->
            when (action) {

                is ReadAction -> {
                    // The read button passes the age rating to the router instead of checking it
                    // here.
                    readButton.visibility = View.VISIBLE
                    readButton.setOnClickListener { router.onStartReadingTap(ageRating) }
                }

                is UsualAction ->
                    holder.bindListenButton(
                        ageRating,
                        TrailerMode.usual
                    )

                // Usual and voice-acting actions both go to the holder's listen button, differing
                // only in the trailer mode.
                VoiceActingAction ->
                    holder.bindListenButton(
                        ageRating,
                        TrailerMode.voiceActing
                    )

                is BuyAction -> {
                    // Buy action: the button is shown and the price and release time are formatted
                    // into its two texts.
                    buyButton.visibility = View.VISIBLE

                    // Each string's "%@" is turned into "%s" and then filled with the action's
                    // value.
                    binding.textBuyEpisode.text =
                        itemView.resources.getString(R.string.button_buy_episode)
                            .replace("%@", "%s")
                            .let { String.format(it, action.price) }

                    binding.textReleaseTime.text =
                        itemView.resources.getString(R.string.episode_extended_release_time)
                            .replace("%@", "%s")
                            .let { String.format(it, action.releaseTime) }

                    // Reached through the adapter's router, which is the same object as `router`
                    // above.
                    buyButton.setOnClickListener { adapter.router.onBuyEpisodeTap() }
                }

            }
        }

        // Muted shows the mute icon; unmuted shows the mute-off icon.
        muteButton.setImageResource(
            if (data.videoTrailerMuted) R.drawable.ic_mute
            else R.drawable.ic_mute_off
        )

        // -------------------------------------------------------------
        // 16. VIDEO TRAILER
        // -------------------------------------------------------------
        data.videoTrailerUrl?.let { url ->
            adapter.videoTrailerBinder.invoke(
                url,
                binding.videoPlayerView,
                binding.videoPlayerWithControls
            )
            // The mute and fullscreen listeners are set only when a trailer URL exists, after the
            // binder has been given the URL and player views.
            muteButton.setOnClickListener { router.onVideoTrailerVolumeButtonTap() }
            binding.buttonFullScreen.setOnClickListener { router.onVideoTrailerFullscreenButtonTap() }
        }

        // -------------------------------------------------------------
        // 17. COMMENTS
        // -------------------------------------------------------------
        showComments.setOnClickListener {
            // Both comment views open the same comments screen through the router.
            adapter.router.onShowCommentsButtonTap()
        }
        smallCommentsView.setOnClickListener {
            adapter.router.onShowCommentsButtonTap()
        }

        // With a count, both comment views are shown with the same text and icon; without one both
        // are hidden.
        if (commentsCount != null) {
            val num = commentsCount.text
            showComments.visibility = View.VISIBLE
            smallCommentsView.visibility = View.VISIBLE

            smallCommentsView.text = num
            // Unread comments get the red-dot icon, read ones the plain icon.
            val icon = if (commentsCount.hasUnread)
                R.drawable.icon_comm_red_dot
            else
                R.drawable.icon_comm_no_dot

            showComments.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0)

            // The button title is formatted with the count text after the "%@" to "%s" change.
            showComments.text = itemView.resources
                .getString(R.string.comments_showCommentsButtonTitle)
                .replace("%@", "%s")
                .let { String.format(it, num) }

            smallCommentsView.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0)
        } else {
            showComments.visibility = View.GONE
            smallCommentsView.visibility = View.GONE
        }

        // -------------------------------------------------------------
        // 18. PLAYBACK (Audio Trailer)
        // -------------------------------------------------------------

        when (val ps = adapter.playbackState) {
            // Idle playback shows the play icon and label and hides the progress.
            TrailerIdle -> {
                playTrailerButton.visibility = View.VISIBLE
                trailerText.text = itemView.context.getString(R.string.dialog_story_playTrailer)
                trailerPlayImage.setImageResource(R.drawable.ic_cover_play)
                trailerProgress.visibility = View.GONE

                // The idle and active branches set the same router call, so the router decides
                // whether a tap starts or stops the trailer.
                playTrailerButton.setOnClickListener {
                    router.onPlayTrailerTap()
                }
            }

            is TrailerActive -> {
                // Active playback shows the pause icon and stop label; its progress follows
                // showProgress.
                playTrailerButton.visibility = View.VISIBLE
                trailerText.text = itemView.context.getString(R.string.dialog_story_stop)
                trailerPlayImage.setImageResource(R.drawable.ic_cover_pause)

                playTrailerButton.setOnClickListener {
                    router.onPlayTrailerTap()
                }

                trailerProgress.visibility = if (ps.showProgress) View.VISIBLE else View.GONE
            }

            else -> {
                // Any other state, null included, hides the whole trailer button.
                playTrailerButton.visibility = View.GONE
            }
        }
    }
}

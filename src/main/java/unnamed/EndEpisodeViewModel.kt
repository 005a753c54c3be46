/*
 * Drives the screen shown when an episode ends. onCreateView inflates and checks the layout.
 * onViewCreated decodes JSON arguments and shows either two other stories (closesToMain) or a
 * single continue button, then wires the rating, share and continue actions. Continuing goes
 * through proceedWithGate, which asks EpisodePaywallGate for access; when access is blocked, it
 * opens the purchase screen and waits before calling continueReading. continueReading chooses how
 * to leave by chatType. The user's star rating is held in rating and sent at most once by
 * submitRating, called from onStop and onDestroy, with isRatingSent carried across saved state.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.coroutineScope
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.iarcuschin.simpleratingbar.SimpleRatingBar
import com.squareup.picasso.Picasso
import kotlinx.coroutines.launch
import org.json.JSONObject
import fenbenor.me.R
import fenbenor.me.presentation.prose.EndEpisodeFragmentParams

/**
 * Order matters: binding is filled only by onCreateView, and endEpisodeFragmentParams and the
 * rating id and title are lateinit fields set only in onViewCreated. So isComboValid,
 * createPaywallRequest and continueReading must not run before onViewCreated; the listeners that
 * call them are attached there.
 */
class EndEpisodeViewModel : AbstractStateHolder() {

    /**
     * Each private TypeToken subclass names the dependency type that resolve looks up for the
     * property delegated just below it.
     */
    private class PremiumStatusToken : TypeToken<PremiumStatus>()

    private val premiumStatus: PremiumStatus by resolve<PremiumStatusToken>()

    private class ShareUseCaseToken : TypeToken<ShareUseCase>()

    private val shareUseCase: ShareUseCase by resolve<ShareUseCaseToken>()

    private class RouterToken : TypeToken<Router>()

    private val router: Router by resolve<RouterToken>()

    private class ReadersViewModelToken : TypeToken<ReadersViewModel>()

    /**
     * Reader state shared with proceedWithGate, which shows and hides its timer; isComboValid
     * compares its currentEpisode with the arguments.
     */
    private val viewModel: ReadersViewModel by resolve<ReadersViewModelToken>()

    private class StoriesToken : TypeToken<Stories>()

    private val stories: Stories by resolve<StoriesToken>()

    private class EpisodePaywallGateToken : TypeToken<EpisodePaywallGate>()

    private val episodePaywallGate: EpisodePaywallGate by resolve<EpisodePaywallGateToken>()

    /**
     * Decoded from the ARG_FOR_ARGUMENT string in onViewCreated; nearly every other method reads
     * it.
     */
    private lateinit var endEpisodeFragmentParams: EndEpisodeFragmentParams
    /**
     * Story id and title fall back to an empty string when the arguments leave them null, so
     * submitRating always has a value to send.
     */
    private lateinit var ratingStoryId: String
    private lateinit var ratingStoryTitle: String
    private var ratingStoryAuthor: String? = null
    private var ratingStoryGenre: String? = null
    /**
     * Last star value picked by the user; null until a user change, since the bar listener ignores
     * changes not made by the user.
     */
    private var rating: Float? = null
    /**
     * Set once submitRating has sent the rating, so the later of onStop and onDestroy does not
     * send again; saved in the bundle so a restored screen keeps it.
     */
    private var isRatingSent = false
    /**
     * Holds the checked views from onCreateView until onDestroyView; null outside that span.
     */
    private var binding: EndOfEpisodeBinding? = null
    /**
     * Turned true by continueReading before it navigates; from then on isComboValid returns false,
     * so repeated taps or a late access grant return at once.
     */
    var isLeaving: Boolean = false

    // Key under which the whole-story rating is kept in the stored rating history
    private val storyRatingKey = -1
    /**
     * Built with this class's tag and a lambda that forwards its argument to showError; every
     * launch in this class uses it as its context.
     */
    private val scope = TaggedScope(getClassTag()) { showError(it) }

    /**
     * Returns true for non-combo chat types unless leaving. For combo, the current fragment must
     * be a StoryFragment whose label equals storyAuthor, and the reader's episode must be this
     * story at nextEpisodeIndex. For example, with nextEpisodeIndex 4 and the reader still on
     * index 3, it yields false, so a stale end screen cannot advance.
     */
    private fun isComboValid(): Boolean {
        if (isLeaving) return false
        if (endEpisodeFragmentParams.chatType == ChatType.combo.name) {
            val storyFragment = (getMainActivity()?.compositeHandler?.getCurrentFragment(true) as? StoryFragment) ?: return false
            val episode = viewModel.currentEpisode.value ?: return false
            if (storyFragment.label != endEpisodeFragmentParams.storyAuthor) return false
            if (episode.story.objectId != endEpisodeFragmentParams.storyObjectId) return false
            if (episode.currentEpisodeIndex != endEpisodeFragmentParams.nextEpisodeIndex) return false
        }
        return true
    }

    /**
     * Builds the request for the next episode; episodeIndex is the one just finished and becomes
     * endOfPreviousEpisodeIndex. hasEarlyAccess is true for premium users, or when the premium
     * state flow currently reports early access.
     */
    private fun createPaywallRequest(): PaywallRequest {
        val params = endEpisodeFragmentParams
        return PaywallRequest(
            storyId = params.storyObjectId,
            episodeIndex = params.nextEpisodeIndex,
            endOfPreviousEpisodeIndex = params.episodeIndex,
            premium = params.premium,
            closesToMain = params.closesToMain,
            trialEligible = params.trialEligible,
            hasEarlyAccess = premiumStatus.isPremium() || premiumStatus.premiumStateFlow.value.hasEarlyAccess
        )
    }

    /**
     * Fetches the story, cache first and else from the network, and opens the purchase screen for
     * it with the end-of-episode origin; a null storyObjectId throws at the !!.
     */
    suspend fun loadStoryState(source: PurchaseSource) {
        val story = stories.getStoryCacheElseNetwork(endEpisodeFragmentParams.storyObjectId!!)
        router.openPurchase(story, PurchaseOrigin.END_OF_EPISODE, source)
    }

    /**
     * Runs at most once: the isComboValid check fails after isLeaving is set. The current fragment
     * is looked up first because only the fallback chat-type branch uses it.
     */
    private fun continueReading(storyId: String) {
        if (!isComboValid()) return
        isLeaving = true
        val fragment = getMainActivity()?.compositeHandler?.getCurrentFragment(true) as? BaseStoryLoadableFragment<*, *>
        // This check comes before closesToMain and chatType, so with neither offered story id set,
        // the reader is closed whatever the chat type.
        if (endEpisodeFragmentParams.firstStoryId.isNullOrEmpty() && endEpisodeFragmentParams.secondStoryId.isNullOrEmpty()) {
            router.closeReader(false)
            return
        }
        // Pops this screen and steps the composite handler back, handing it a callback that resets
        // it to its root, and only then opens the chosen story.
        if (endEpisodeFragmentParams.closesToMain) {
            getMainActivity()?.supportFragmentManager?.popBackStack()
            getMainActivity()?.compositeHandler?.let { handler ->
                handler.onBackPressed(null) { handler.resetToRoot() }
            }
            router.openStory(storyId)
        } else when (endEpisodeFragmentParams.chatType) {
            // Comics resets the shared reader state before reopening the reader; prose does not.
            // Both then fetch the story in the background, cache first.
            ChatType.comics.name -> {
                getMainActivity()?.supportFragmentManager?.popBackStack()
                viewModel.reset()
                router.openReader(storyId, ChatType.comics, true)
                lifecycle.coroutineScope.launch(scope) {
                    stories.getStoryCacheElseNetwork(storyId)
                }
            }
            ChatType.prose.name -> {
                getMainActivity()?.supportFragmentManager?.popBackStack()
                router.openReader(storyId, ChatType.prose, true)
                lifecycle.coroutineScope.launch(scope) {
                    stories.getStoryCacheElseNetwork(storyId)
                }
            }
            // Combo does not pop this screen. It advances the story fragment's own view model to
            // the next episode, but only while that episode is still this story at
            // nextEpisodeIndex and is not the latest one.
            ChatType.combo.name -> {
                val storyFragment = getMainActivity()?.compositeHandler?.getCurrentFragment(true) as? StoryFragment
                if (storyFragment != null) {
                    val viewModel = storyFragment.viewModel
                    val storyObjectId = endEpisodeFragmentParams.storyObjectId
                    val nextEpisodeIndex = endEpisodeFragmentParams.nextEpisodeIndex
                    val episode = viewModel.currentEpisode.value
                    if (episode != null && episode.story.objectId == storyObjectId && episode.currentEpisodeIndex == nextEpisodeIndex && !episode.currentEpisodeIsLatest) {
                        storyFragment.getReaderController().markTimerSeen()
                        viewModel.playNextEpisode(nextEpisodeIndex, storyObjectId, false)
                    }
                }
            }
            else -> {
                // Other chat types reload the current story screen's episodes and then refresh its
                // list; nothing happens when that screen is not a BaseStoryLoadableFragment.
                if (fragment != null) {
                    fragment.loadEpisodes(true) { fragment.updateEpisodes() }
                }
            }
        }
    }

    /**
     * Inflates without attaching to the container. Several children are only checked for presence
     * and are not kept in the binding.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_end_of_episode, container, false)
        // Every required child is checked in layout order; the first missing one is reported
        var missingId = R.id.buy_next_episode
        // The do-while(false) body runs once. Each break@bind skips to the throw with missingId
        // still naming the view just looked up. If only next_story_cover_second is absent, for
        // example, the message names that id.
        bind@ do {
            if (view.findViewById<LinearLayout>(missingId) == null) break@bind
            missingId = R.id.buy_next_episode_part
            if (view.findViewById<TextView>(missingId) == null) break@bind
            missingId = R.id.buy_next_episode_story_title
            if (view.findViewById<TextView>(missingId) == null) break@bind
            missingId = R.id.continue_read_episode_text
            val continueReadEpisodeText = view.findViewById<TextView>(missingId) ?: break@bind
            missingId = R.id.continue_read_text
            if (view.findViewById<TextView>(missingId) == null) break@bind
            missingId = R.id.end_of_episode_divider
            val endOfEpisodeDivider = view.findViewById<View>(missingId) ?: break@bind
            // If the layout root is not a LinearLayout, this cast throws ClassCastException rather
            // than the NullPointerException below.
            val root = view as LinearLayout
            missingId = R.id.end_of_episode_rate_story
            val endOfEpisodeRateStory = view.findViewById<TextView>(missingId) ?: break@bind
            missingId = R.id.end_of_episode_rating_bar
            val ratingBar = view.findViewById<SimpleRatingBar>(missingId) ?: break@bind
            missingId = R.id.end_of_episode_share_button
            val shareButton = view.findViewById<FloatingActionButton>(missingId) ?: break@bind
            missingId = R.id.go_to_next_episode_first
            val goToNextEpisodeFirst = view.findViewById<ConstraintLayout>(missingId) ?: break@bind
            missingId = R.id.go_to_next_episode_second
            val goToNextEpisodeSecond = view.findViewById<ConstraintLayout>(missingId) ?: break@bind
            missingId = R.id.image_ticket_first
            val ticketFirst = view.findViewById<ImageView>(missingId) ?: break@bind
            missingId = R.id.image_ticket_second
            val ticketSecond = view.findViewById<ImageView>(missingId) ?: break@bind
            missingId = R.id.next_episode_author_first
            val nextAuthorFirst = view.findViewById<TextView>(missingId) ?: break@bind
            missingId = R.id.next_episode_author_second
            val nextAuthorSecond = view.findViewById<TextView>(missingId) ?: break@bind
            missingId = R.id.next_episode_blue_button
            val continueReadLayout = view.findViewById<ConstraintLayout>(missingId) ?: break@bind
            missingId = R.id.next_episode_buy_text
            if (view.findViewById<TextView>(missingId) == null) break@bind
            missingId = R.id.next_episode_release_time
            if (view.findViewById<TextView>(missingId) == null) break@bind
            missingId = R.id.next_episode_story_title_first
            val nextStoryTitleFirst = view.findViewById<TextView>(missingId) ?: break@bind
            missingId = R.id.next_episode_story_title_second
            val nextStoryTitleSecond = view.findViewById<TextView>(missingId) ?: break@bind
            missingId = R.id.next_story_cover_first
            val nextCoverFirst = view.findViewById<ImageView>(missingId) ?: break@bind
            missingId = R.id.next_story_cover_second
            val nextCoverSecond = view.findViewById<ImageView>(missingId) ?: break@bind
            binding = EndOfEpisodeBinding(
                endOfEpisodeFragment = root,
                continueReadEpisodeText = continueReadEpisodeText,
                endOfEpisodeDivider = endOfEpisodeDivider,
                endOfEpisodeRateStory = endOfEpisodeRateStory,
                ratingBar = ratingBar,
                shareButton = shareButton,
                goToNextEpisodeFirst = goToNextEpisodeFirst,
                goToNextEpisodeSecond = goToNextEpisodeSecond,
                ticketFirst = ticketFirst,
                ticketSecond = ticketSecond,
                nextAuthorFirst = nextAuthorFirst,
                nextAuthorSecond = nextAuthorSecond,
                continueReadLayout = continueReadLayout,
                nextStoryTitleFirst = nextStoryTitleFirst,
                nextStoryTitleSecond = nextStoryTitleSecond,
                nextCoverFirst = nextCoverFirst,
                nextCoverSecond = nextCoverSecond
            )
            return root
        } while (false)
        // Reached only through a break; getResourceName turns the numeric id into its resource
        // name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Sends a rating that onStop did not send; when isRatingSent is already true, submitRating
     * returns at once.
     */
    override fun onDestroy() {
        submitRating()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Released so the views are not held after they are gone; only the next onCreateView sets
        // it again.
        binding = null
        super.onDestroyView()
    }

    /**
     * Only a user-set rating is saved; with none the key is absent, and a restore reads null.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        rating?.let { outState.putFloat("newRating", it) }
        outState.putBoolean("isRatingSent", isRatingSent)
    }

    /**
     * Sending here as well as in onDestroy means a rating also goes out when the screen only moves
     * to the background.
     */
    override fun onStop() {
        super.onStop()
        submitRating()
    }

    /**
     * Needs binding from onCreateView and the JSON argument; a missing argument throws at the !!
     * before any view is touched. It builds one of two layouts, attaches the listeners, and last
     * asks the paywall gate to check the boundary.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        endEpisodeFragmentParams = arguments?.getString(ARG_FOR_ARGUMENT)?.let { JsonParser.decodeFromString<EndEpisodeFragmentParams>(it) }!!

        ratingStoryId = endEpisodeFragmentParams.storyObjectId.orEmpty()
        ratingStoryTitle = endEpisodeFragmentParams.storyTitle.orEmpty()
        ratingStoryAuthor = endEpisodeFragmentParams.storyAuthor
        ratingStoryGenre = endEpisodeFragmentParams.genre

        val binding = binding!!
        val ticketSecond = binding.ticketSecond
        val nextCoverSecond = binding.nextCoverSecond
        val ticketFirst = binding.ticketFirst
        val nextCoverFirst = binding.nextCoverFirst
        val continueReadLayout = binding.continueReadLayout
        val goToNextEpisodeSecond = binding.goToNextEpisodeSecond
        val goToNextEpisodeFirst = binding.goToNextEpisodeFirst

        // Two story offers replace the single continue button. Each cover loads at 75 by 75. Each
        // ticket is INVISIBLE for premium users, keeping its space, and otherwise shows the
        // watch-ads icon.
        if (endEpisodeFragmentParams.closesToMain) {
            goToNextEpisodeFirst.visibility = View.VISIBLE
            Picasso.get().load(
                ConfigLanguageHelper.buildImageUri(endEpisodeFragmentParams.firstCoverUrl, 75, 75)
            ).resize(75, 75).into(nextCoverFirst)
            nextCoverFirst.visibility = View.VISIBLE
            binding.nextStoryTitleFirst.text = endEpisodeFragmentParams.firstStoryTitle
            binding.nextAuthorFirst.text = endEpisodeFragmentParams.firstAuthor
            if (premiumStatus.isPremium()) {
                ticketFirst.visibility = View.INVISIBLE
            } else {
                ticketFirst.visibility = View.VISIBLE
                ticketFirst.setImageResource(R.drawable.ic_watch_ads)
            }
            goToNextEpisodeSecond.visibility = View.VISIBLE
            Picasso.get().load(
                ConfigLanguageHelper.buildImageUri(endEpisodeFragmentParams.secondCoverUrl, 75, 75)
            ).resize(75, 75).into(nextCoverSecond)
            nextCoverSecond.visibility = View.VISIBLE
            binding.nextStoryTitleSecond.text = endEpisodeFragmentParams.secondStoryTitle
            binding.nextAuthorSecond.text = endEpisodeFragmentParams.secondAuthor
            if (premiumStatus.isPremium()) {
                ticketSecond.visibility = View.INVISIBLE
            } else {
                ticketSecond.visibility = View.VISIBLE
                ticketSecond.setImageResource(R.drawable.ic_watch_ads)
            }
            continueReadLayout.visibility = View.GONE
            // A tap on an offered story leaves to main and opens that story (continueReading).
            goToNextEpisodeFirst.setOnClickListener { continueReading(endEpisodeFragmentParams.firstStoryId.orEmpty()) }
            goToNextEpisodeSecond.setOnClickListener { endEpisodeFragmentParams.secondStoryId?.let { continueReading(it) } }
        } else {
            // The %@ placeholder in the resource is turned into %d for String.format. episodeIndex
            // is shown plus one, so index 2 reads as part 3.
            val text = String.format(getString(R.string.episode_story_part).replace("%@", "%d"), endEpisodeFragmentParams.episodeIndex + 1)
            continueReadLayout.visibility = View.VISIBLE
            binding.continueReadEpisodeText.text = text
            goToNextEpisodeFirst.visibility = View.GONE
            goToNextEpisodeSecond.visibility = View.GONE
        }

        // Stores only user changes; nothing is sent here, since submitRating sends the stored
        // value later.
        binding.ratingBar.setOnRatingBarChangeListener { ratingBar, rating, fromUser ->
            if (fromUser) {
                this.rating = rating
            }
        }
        // Sharing runs in a coroutine on the screen's lifecycle scope, so a failure goes through
        // the tagged scope.
        binding.shareButton.setOnClickListener {
            lifecycle.coroutineScope.launch(scope) {
                shareUseCase.shareStory(endEpisodeFragmentParams.storyObjectId)
            }
        }
        // Default continue action: go through the paywall gate with the current story's id.
        continueReadLayout.setOnClickListener { proceedWithGate(this, endEpisodeFragmentParams.storyObjectId.orEmpty()) }
        // While the reader has an advance job, these listeners replace the earlier ones. Continue
        // first hides the timer. The first offer hides the timer and the second calls
        // showTimer(0), and both navigate only when closesToMain is set.
        if (viewModel.advanceJob.value != null) {
            continueReadLayout.setOnClickListener {
                viewModel.hideTimer()
                proceedWithGate(this, endEpisodeFragmentParams.storyObjectId.orEmpty())
            }
            goToNextEpisodeFirst.setOnClickListener {
                viewModel.hideTimer()
                if (endEpisodeFragmentParams.closesToMain) continueReading(endEpisodeFragmentParams.firstStoryId.orEmpty())
            }
            goToNextEpisodeSecond.setOnClickListener {
                viewModel.showTimer(0)
                if (endEpisodeFragmentParams.closesToMain) endEpisodeFragmentParams.secondStoryId?.let { continueReading(it) }
            }
        }

        // The boundary check runs at once for non-combo types; for combo it runs only while the
        // reader still matches the arguments.
        if (endEpisodeFragmentParams.chatType != ChatType.combo.name || isComboValid()) {
            val request = createPaywallRequest()
            episodePaywallGate.checkBoundary(request)
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // The rating is read as a nullable Float, so an absent key leaves it null. Without a bundle
        // (a view made again for the same screen) both keep their values, so a sent rating stays
        // sent and its bar locked. Note that this runs after onViewCreated.
        if (savedInstanceState != null) {
            rating = savedInstanceState.get("newRating") as? Float
            isRatingSent = savedInstanceState.getBoolean("isRatingSent")
        }
        if (isRatingSent) binding?.ratingBar?.isIndicator = true
    }

    /**
     * Returns unless a user rating exists and has not been sent. Builds a PurchaseEvent with
     * title, whole-star rating and, if known, author, and launches it through Toast2. Calls
     * rateStory with the raw float, then stores the rating in the story's backed-up info and
     * pushes it to CloudSync. For example, 3.5 becomes 3 in the event and history but 3.5 for
     * rateStory.
     */
    private fun submitRating() {
        if (isRatingSent) return
        val rating = rating ?: return
        val ratingStoryTitle = ratingStoryTitle
        val ratingStoryAuthor = ratingStoryAuthor
        val ratingValue = rating.toInt()
        val event = PurchaseEvent(false, ratingStoryGenre, null, null, 111, 3)
        val eventParams = event.params
        eventParams[event.storyTitleKey] = ratingStoryTitle
        eventParams[event.ratingKey] = ratingValue
        if (ratingStoryAuthor != null) {
            eventParams[event.storyAuthorKey] = ratingStoryAuthor
        }
        Toast2.launchEvent(event)
        StoragUtil.cloudFunctionsOf(
            "rateStory",
            mapOf("storyId" to ratingStoryId, "rating" to rating),
            null
        )
        val storedInfo = BackUpUtil.getRating(ratingStoryId)
        // Copies the stored history into a new map and starts empty when nothing is stored; any
        // earlier whole-story rating under storyRatingKey is overwritten.
        val ratingHistory = storedInfo?.ratingHistory?.let { LinkedHashMap(it) } ?: LinkedHashMap()
        ratingHistory[storyRatingKey.toString()] = ratingValue
        // With no stored info for the story, ReadStoryInfo.DEFAULT is the base copied with the new
        // history.
        val readStorysInfo = (storedInfo ?: ReadStoryInfo.DEFAULT).copy(ratingHistory = ratingHistory)
        CloudSync.putInfo(linkedMapOf(Pair(ratingStoryId, JSONObject(BackUpUtil.toJson1(readStorysInfo)))))
        // Set only after every send call returns; if one of them throws, the flag stays false and
        // a later call sends again.
        isRatingSent = true
        binding!!.ratingBar.isIndicator = true
    }

    companion object {
        /**
         * Bundle key holding the JSON-encoded EndEpisodeFragmentParams read in onViewCreated.
         */
        const val ARG_FOR_ARGUMENT = "KEY_FOR_ARGUMENT"

        /**
         * Takes the screen explicitly and returns early if combo no longer matches. Otherwise it
         * asks for access to nextEpisodeIndex, passing whether that episode is free. Allowed
         * access continues at once. A block launches a job that opens the purchase screen, waits
         * on awaitAccess, and continues only if access was granted and the reader still matches.
         */
        fun proceedWithGate(viewModel: EndEpisodeViewModel, storyId: String) {
            if (!viewModel.isComboValid()) return
            val request = viewModel.createPaywallRequest()
            val accessRequest = AccessRequest(
                request,
                viewModel.endEpisodeFragmentParams.nextEpisodeIndex,
                viewModel.endEpisodeFragmentParams.nextEpisodeFree,
                false,
                PurchaseSourceType.END_OF_EPISODE
            )
            // The when is used as a statement, so any result other than these two does nothing.
            when (viewModel.episodePaywallGate.requestAccess(accessRequest)) {
                AccessAllowed -> viewModel.continueReading(storyId)
                is BlockResult -> viewModel.lifecycle.coroutineScope.launch(viewModel.scope) {
                    // The story's paywall shows while the wait runs.
                    viewModel.loadStoryState(PurchaseCallback(20))
                    if (viewModel.episodePaywallGate.awaitAccess(accessRequest) && viewModel.isComboValid()) {
                        viewModel.continueReading(storyId)
                    }
                }.also { advance ->
                    // The next episode's timer is due while this job waits to advance.
                    viewModel.viewModel.showTimer(0)
                    // invokeOnCompletion hides the timer whether the job finishes, fails or is
                    // cancelled.
                    advance.invokeOnCompletion { viewModel.viewModel.hideTimer() }
                }
            }
        }
    }
}

/*
 * Runs an onboarding flow on top of the main activity. An overlay hides the main fragment
 * container while the owner's onboarding record is resolved and a story is chosen and loaded, and
 * onboarding is marked complete only once that story is really visible. Deep links and push
 * dialogs that arrive during onboarding are stored as one pending launch in the view model and
 * applied to the repository under a mutex; after completion a snackbar offers to run the stored
 * launch. Status lives in the view model's status holder, and `renderState` turns it into overlay
 * visibility. Async steps call `checkAccount`, which throws `CancellationException` when the
 * signed-in owner has changed, so work for a stale owner stops.
 */
package unnamed

import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import com.google.android.material.snackbar.Snackbar
import com.parse.ParseUser
import org.json.JSONObject
import fenbenor.me.MainActivity
import fenbenor.me.R
import unnamed.EpisodePaywallGate
import fenbenor.me.repository.Episodes
import fenbenor.me.repository.PremiumStatus
import unnamed.Stories
import fenbenor.me.services.PendingOnboardingLaunch
import fenbenor.me.services.Router
import fenbenor.me.services.Scheme
import fenbenor.me.usecase.GetReleaseStatus
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeout
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import unnamed.DI
import unnamed.DIAware
import org.kodein.di.instance

class OnboardingCoordinator(val activity: MainActivity) : DIAware {

    private val stories: Stories by instance()
    private val episodes: Episodes by instance()
    private val premiumStatus: PremiumStatus by instance()
    private val router: Router by instance()
    private val scheme: Scheme by instance()
    private val episodeGate: EpisodePaywallGate by instance()
    private val getReleaseStatus: GetReleaseStatus by instance()

    /**
     * Taken from the activity's `ViewModelStore`, so the status holder and pending launch outlive
     * this coordinator across activity recreation.
     */
    private val viewModel: OnboardingViewModel =
        ViewModelProvider(activity.viewModelStore, activity.defaultViewModelProviderFactory, activity.defaultViewModelCreationExtras)[OnboardingViewModel::class.java]
    val stateHolder: OnboardingStatusHolder get() = viewModel.stateHolder
    val launchMutex = Mutex()
    /**
     * Looked up through the provider on every access rather than cached in a field.
     */
    val onboardingRepository: OnboardingRepository get() = OnboardingRepositoryProvider.get(activity)
    // True while the startup policy has an onboarding owner.
    val hasCurrentUser: Boolean get() = onboardingRepository.startupPolicy.owner != null
    /**
     * In progress means an owner exists and the status is neither ORDINARY nor COMPLETED;
     * STORY_LOADING, STORY and ERROR all count as in progress.
     */
    val isInProgress: Boolean get() = hasCurrentUser && viewModel.stateHolder.state.value.status !in setOf(LoadState.ORDINARY, LoadState.COMPLETED)

    private var pendingStory: String? = null
    private var pendingText: String? = null

    private var launched = false
    private var overlayLayout: LinearLayout? = null
    private var messageView: TextView? = null
    private var retryButton: Button? = null
    private var progressBar: ProgressBar? = null
    private var linkSnackbar: Snackbar? = null
    private var pollJob: Job? = null
    private var storyJob: Job? = null
    private var owner: OnboardingOwner? = null

    // Detach callbacks of the pre-draw listeners, keyed by fragment.
    val fragmentListeners = mutableMapOf<Fragment, () -> Unit>()

    override val di: DI get() = activity.di

    /**
     * With no onboarding owner everything may proceed. Otherwise the owner must match the
     * signed-in one, and then either the held state is finished for that owner, or the fragment
     * carries the same owner and the story the holder is tracking. For example, a null fragment
     * while the status is STORY yields false.
     */
    fun canProceed(owner: OnboardingOwner?, fragment: Fragment?): Boolean {
        if (!hasCurrentUser) return true
        if (owner != ServiceCompanion.currentOwner()) return false
        if (owner != null) {
            val state = stateHolder.state.value
            if (state.owner == owner && (state.status == LoadState.ORDINARY || state.status == LoadState.COMPLETED)) {
                return true
            }
        }
        if (fragment != null && owner != null && ownerFromArguments(fragment) == owner) {
            if (stateHolder.hasStory(owner, fragment.arguments?.getString("story") ?: "")) {
                return true
            }
        }
        return false
    }

    fun isStoryPending(owner: OnboardingOwner?, storyId: String): Boolean =
        hasCurrentUser && stateHolder.hasStory(owner, storyId)

    /**
     * Does anything only while onboarding is in progress. A story link (from the `textId` extra,
     * else parsed from the intent data) takes priority and returns early, so any push-dialog
     * extras are left for a later call. Consumed extras are removed so a repeated call does not
     * enqueue the same launch twice.
     */
    fun handleIntentExtras() {
        val deepText = activity.intent.getStringExtra("textId") ?: scheme.extractStoryId(
            activity.intent.data
        )
        if (deepText != null && isInProgress) {
            enqueueLaunch("STORY_COVER", deepText, null)
            activity.intent.removeExtra("textId")
            activity.intent.data = null
            return
        }
        if (isInProgress) {
            val type = activity.intent.getStringExtra("openFragment")
            // Maps the target fragment name to a JSON dialog description. For example, a discount
            // push with `number_of_days` 7 and `discount_value` 20 becomes
            // {"dialog":"discount","days":7,"discount":20}. The `discount` key is written only
            // when the extra exists, so `executePendingLaunch` can tell an absent value from zero.
            val action = when (type) {
                FriendsFragment::class.java.simpleName -> JSONObject().put("dialog", "friends")
                DiscountFragment::class.java.simpleName -> JSONObject().put(
                    "dialog",
                    "discount"
                ).put("days", activity.intent.getIntExtra("number_of_days", 0)).also {
                    if (activity.intent.hasExtra("discount_value")) {
                        it.put("discount", activity.intent.getIntExtra("discount_value", 0))
                    }
                }

                else -> null
            }
            // Extras are removed only for a recognised fragment name; an unknown `openFragment`
            // value stays on the intent.
            if (action != null) {
                enqueueLaunch("PUSH_DIALOG", action.toString(), null)
                activity.intent.removeExtra("openFragment")
                activity.intent.removeExtra("number_of_days")
                activity.intent.removeExtra("discount_value")
            }
        }
    }

    // Suspends until the root layout has run a posted frame.
    suspend fun awaitNextFrame(owner: OnboardingOwner) {
        // Posting to the coordinator view runs the block after work already queued on the main
        // thread. The owner is checked inside the block, and an account change cancels the
        // continuation instead of resuming it. The `isActive` guard covers a caller that was
        // cancelled while waiting.
        suspendCancellableCoroutine<Unit> { continuation ->
            activity.binding.coordinator.post {
                try {
                    checkAccount(owner)
                } catch (e: CancellationException) {
                    continuation.cancel(e)
                    return@post
                }
                if (continuation.isActive) {
                    continuation.resume(Unit)
                }
            }
        }
    }

    /**
     * Returns false only when there is no owner, or when onboarding is not in progress and no
     * explicit owner is given; true means the launch was taken over. If the
     * `PendingOnboardingLaunch` constructor rejects the arguments, the launch is dropped but true
     * is still returned.
     */
    fun enqueueLaunch(type: String, target: String, owner: String? = null): Boolean {
        if (!hasCurrentUser || (!isInProgress && owner == null)) return false
        // The launch is marked to show when resumed unless status is RESOLVING at enqueue time.
        val showWhenResumed = stateHolder.state.value.status != LoadState.RESOLVING
        val launch = try {
            PendingOnboardingLaunch(1, type, target, showWhenResumed)
        } catch (e: IllegalArgumentException) {
            return true
        }
        val currentUser = ServiceCompanion.currentOwner()
        // Clears the intent's matching story extra or data so `handleIntentExtras` will not
        // enqueue the same story again.
        if (type == "STORY_COVER" || type == "STORY_CHAT") {
            if (activity.intent.getStringExtra("textId") == target) {
                activity.intent.removeExtra("textId")
            }
            if (scheme.extractStoryId(activity.intent.data) == target) {
                activity.intent.data = null
            }
        }
        // Only one pending launch is held, and a newer one replaces the previous. Without an
        // explicit owner it is tied to the current owner's id.
        viewModel.pendingLaunch = launch
        viewModel.pendingOwnerId = owner ?: currentUser?.id
        // Applied right away only for the current owner; a launch addressed to another owner id
        // waits until `consumePendingLaunch` runs for that owner.
        if (currentUser != null && (owner == null || owner == currentUser.id)) {
            activity.lifecycle.coroutineScope.launch {
                consumePendingLaunch(currentUser)
            }
        }
        return true
    }

    /**
     * Dispatches on the launch type; unknown types do nothing. PUSH_DIALOG waits for the main
     * screen while status is ORDINARY and re-checks the account afterwards, because that wait can
     * span an account switch. Unknown dialog names in the JSON are ignored.
     */
    suspend fun executePendingLaunch(
        owner: OnboardingOwner,
        launch: PendingOnboardingLaunch
    ) {
        checkAccount(owner)
        val target = launch.target
        when (launch.type) {
            "SCHEME" -> scheme.handle(Uri.parse(target))

            "PUSH_DIALOG" -> {
                if (stateHolder.state.value.status == LoadState.ORDINARY) {
                    activity.awaitMainScreen()
                }
                checkAccount(owner)
                val json = JSONObject(launch.target)
                when (json.optString("dialog")) {
                    "friends" -> showFriendsFragment()

                    "discount" -> showDiscountFragment(
                        json.optInt("days"),
                        if (json.has("discount")) json.getInt("discount") else null,
                    )
                }
            }

            "STORY_CHAT" -> activity.openStoryChat(target, false)

            "STORY_COVER" -> activity.openStoryCover(target)
        }
    }

    /**
     * A non-forced call returns whenever a poll job exists that has not been cancelled, whether it
     * is still running or already finished. Passing `force` (as the retry button does) cancels
     * both the poll and story jobs and starts over.
     */
    fun restartPolling(force: Boolean) {
        if (!hasCurrentUser) return
        handleIntentExtras()

        if (!force && pollJob?.isCancelled == false) return
        pollJob?.cancel()
        storyJob?.cancel()

        // The owner is read inside the coroutine, and resolution waits one posted frame first, so
        // an account change in between aborts it.
        pollJob = activity.lifecycle.coroutineScope.launch {
            val owner = onboardingRepository.startupPolicy.owner ?: return@launch
            awaitNextFrame(owner)
            resolveOnboarding(owner)
        }
    }

    /**
     * For a non-playback fragment showing the pending story, it watches pre-draw passes until the
     * story is truly visible and then starts presentation once. The `fragmentListeners` map
     * prevents attaching twice to the same fragment.
     */
    fun attachStoryListener(fragment: Fragment) {
        if (fragment is PlaybackFragment) return
        if (fragment in fragmentListeners) return
        val owner = ownerFromArguments(fragment) ?: return
        val storyId = fragment.arguments?.getString("story") ?: return
        val view = fragment.view ?: return
        if (!isStoryPending(owner, storyId)) return
        // `active` makes `isStillVisible` false once detached; `started` stops a second start if
        // the listener fires again during the same dispatch.
        var active = true
        var started = false
        lateinit var listener: ViewTreeObserver.OnPreDrawListener

        // The story counts as shown only when its fragment is on top, resumed, focused and playing it.
        fun isStillVisible(): Boolean = active && isStoryPending(owner, storyId) &&
            activity.navigator.currentFragment(true) === fragment &&
            fragment.view === view && view.isShown && view.hasWindowFocus() &&
            fragment.lifecycle.currentState >= Lifecycle.State.RESUMED &&
            activity.playerViewModel.nowPlaying.value?.story?.storyId() == storyId &&
            activity.playerViewModel.blockingContent.value == null

        fun detachListener() {
            active = false
            if (view.viewTreeObserver.isAlive) {
                view.viewTreeObserver.removeOnPreDrawListener(listener)
            }
            fragmentListeners.remove(fragment)
        }

        // Always returns true, so the listener never cancels a draw.
        listener = ViewTreeObserver.OnPreDrawListener {
            if (!started && isStillVisible()) {
                started = true
                detachListener()
                startStoryPresentation(fragment, owner, storyId)
            }
            true
        }
        // Stores the detacher so the listener can be removed from outside; `detachListener`
        // removes this entry again.
        fragmentListeners[fragment] = { detachListener() }
        view.viewTreeObserver.addOnPreDrawListener(listener)
        // Forces a draw pass so the listener gets a first chance to run even if nothing else
        // redraws the view.
        view.invalidate()
    }

    /**
     * Sets STORY_LOADING, then needs a non-null, valid record; a missing or invalid record throws
     * and ends in the error state. A completed record moves to COMPLETED, waits for the main
     * screen and offers any pending link.
     */
    suspend fun resolveOnboarding(owner: OnboardingOwner) {
        val navigator = activity.navigator
        stateHolder.setStatus(owner, LoadState.STORY_LOADING, null)
        try {
            val record = requireNotNull(onboardingRepository.getRecord(owner))
            check(record.isValid())
            if (record.completed) {
                stateHolder.setStatus(owner, LoadState.COMPLETED, null)
                activity.awaitMainScreen()
                showPendingLinkSnackbar(owner)
                return
            }
            // The user fetch runs interruptibly on IO with a 30 s limit. A timeout throws
            // `TimeoutCancellationException`, which the catch below handles; because the coroutine
            // itself is still active, `ensureActive` passes and the error message is shown.
            val user: ParseUser = withTimeout(30_000L) {
                runInterruptible(Dispatchers.IO) { ParseUser.getCurrentUser().fetch<ParseUser>() }
            }
            val sessionToken: String = withTimeout(30_000L) { ParseUser.getCurrentUser().sessionToken }
            checkAccount(owner)
            // Reuses a stored story id; otherwise a story is selected from the profile snapshot
            // and first poll answers, and the saved selection becomes the record.
            val storyRecord = if (record.storyId != null) {
                record
            } else {
                val selection = OnboardingStorySelector.select(
                    owner,
                    sessionToken,
                    profileOf(user)?.snapshot(),
                    record.firstPollAnswers()?.answers ?: emptyList(),
                    null
                )
                checkAccount(owner)
                onboardingRepository.saveSelection(owner, selection)
            }
            // The loader may resolve to a different story id, so the id is replaced with the one
            // actually loaded before status moves to STORY.
            var storyId: String = requireNotNull(storyRecord.storyId)
            val result = activity.loadStory(owner, storyId) { hasCurrentUser }
            storyId = result.storyId()
            checkAccount(owner)
            stateHolder.setStatus(owner, LoadState.STORY, storyId)
            // If the top fragment already belongs to this owner and shows this story, it is reused
            // instead of pushing a new one. A `PlaybackFragment` gets the error callback and a
            // refresh, and any other fragment gets the visibility listener.
            val fragment = navigator.currentFragment(true)
            if (ownerFromArguments(fragment) == owner) {
                val fragmentStory = fragment?.arguments?.getString("story")
                if (fragmentStory == storyId &&
                    (fragment is PlaybackFragment || activity.playerViewModel.blockingContent.value == null)
                ) {
                    if (fragment is PlaybackFragment) {
                        fragment.onStoryError = { reportStoryError(owner, storyId) }
                        fragment.refresh()
                        return
                    }
                    attachStoryListener(requireNotNull(fragment))
                    return
                }
            }
            // Otherwise the player is reset and a new story fragment is pushed. Its owner id and
            // generation arguments let `ownerFromArguments` match it later.
            activity.playerViewModel.reset()
            val storyFragment = router.createStoryFragment(storyId, result.content())
            storyFragment.requireArguments().putString("onboardingOwnerId", owner.id)
            storyFragment.requireArguments().putLong("onboardingGeneration", owner.generation)
            if (storyFragment is PlaybackFragment) {
                storyFragment.onStoryError = { reportStoryError(owner, storyId) }
            }
            navigator.push(storyFragment)
        } catch (e: Exception) {
            coroutineContext.ensureActive()
            checkAccount(owner)
            stateHolder.showError(owner, activity.getString(R.string.onboarding_story_error))
        }
    }

    /**
     * The mutex serialises consumers. A launch addressed to another owner is left in place, and
     * the launch is applied through `runForOwner` for this owner.
     */
    suspend fun consumePendingLaunch(owner: OnboardingOwner) {
        launchMutex.withLock {
            val launch = viewModel.pendingLaunch ?: return@withLock
            val launchOwner = viewModel.pendingOwnerId
            if (launchOwner != null && launchOwner != owner.id) return@withLock
            val repository = onboardingRepository
            repository.runForOwner(owner) { repository.applyLaunch(owner, launch) }
            // Compare-and-clear keeps a launch that was enqueued meanwhile.
            if (viewModel.pendingLaunch == launch) {
                viewModel.pendingLaunch = null
                viewModel.pendingOwnerId = null
            }
        }
    }

    /**
     * Blocks during RESOLVING, POLL, STORY_LOADING and ERROR, and during STORY until the top
     * fragment shows that story for that owner. For example, STORY for story "a" while the top
     * fragment shows "b" keeps the overlay up.
     */
    fun renderState(state: StatusState) {
        if (!hasCurrentUser) return
        val fragment = activity.navigator.currentFragment(true)
        val isStoryShown = ownerFromArguments(fragment) == state.owner && fragment?.view != null
                && fragment.arguments?.getString("story") == state.story
        val shouldBlock = state.status in setOf(LoadState.RESOLVING, LoadState.POLL, LoadState.STORY_LOADING, LoadState.ERROR) ||
                (state.status == LoadState.STORY && !isStoryShown)

        // The overlay is built once and reused. It is clickable so it swallows touches, and it is
        // filled with the theme's `colorBackground`.
        if (overlayLayout == null) {
            overlayLayout = LinearLayout(activity).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER
                setPadding(48, 48, 48, 48)
                isClickable = true
                val backgroundValue = TypedValue()
                activity.theme.resolveAttribute(android.R.attr.colorBackground, backgroundValue, true)
                setBackgroundColor(backgroundValue.data)
                progressBar = ProgressBar(activity).also { addView(it) }
                messageView = TextView(activity).apply {
                    gravity = Gravity.CENTER
                }.also { addView(it) }
                retryButton = Button(activity).apply {
                    tag = "onboarding_retry"
                    setText(R.string.onboarding_retry)
                    setOnClickListener { restartPolling(true) }
                }.also { addView(it) }
                activity.binding.coordinator.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            }
        }
        // The container is made INVISIBLE rather than GONE, so it keeps its layout behind the
        // overlay.
        activity.findViewById<View>(R.id.main_fragment_container)!!.visibility =
            if (shouldBlock) View.INVISIBLE else View.VISIBLE
        overlayLayout?.visibility = if (shouldBlock) View.VISIBLE else View.GONE
        if (shouldBlock) {
            overlayLayout?.bringToFront()
            activity.hideKeyboard()
        }

        // Without a message the loading text is shown. In ERROR the retry button replaces the
        // progress bar.
        messageView?.text = state.message ?: activity.getString(R.string.onboarding_loading)
        retryButton?.visibility = if (state.status == LoadState.ERROR) View.VISIBLE else View.GONE
        progressBar?.visibility = if (state.status == LoadState.ERROR) View.GONE else View.VISIBLE
    }

    /**
     * Shown only when the record holds a pending launch, and any earlier snackbar is dismissed
     * first. The action re-reads the record on click, so it runs whatever launch is stored at that
     * moment.
     */
    suspend fun showPendingLinkSnackbar(owner: OnboardingOwner) {
        val record = onboardingRepository.getRecord(owner)
        if (record?.pendingLaunch == null) return
        linkSnackbar?.dismiss()
        val root = activity.binding.coordinator
        val snackbar = Snackbar.make(root, root.resources.getText(R.string.onboarding_pending_link), Snackbar.LENGTH_INDEFINITE)
        snackbar.setAction(snackbar.context.getText(R.string.onboarding_open_link)) {
            activity.lifecycle.coroutineScope.launch {
                val pending = onboardingRepository.getRecord(owner)?.pendingLaunch ?: return@launch
                executePendingLaunch(owner, pending)
            }
        }
        snackbar.show()
        linkSnackbar = snackbar
    }

    /**
     * Ignored unless the owner is current and the holder still tracks this story. Cancelling
     * `storyJob` keeps an in-flight mark-shown from setting COMPLETED after the error.
     */
    fun reportStoryError(owner: OnboardingOwner, storyId: String) {
        if (owner == ServiceCompanion.currentOwner() && stateHolder.hasStory(owner, storyId)) {
            storyJob?.cancel()
            stateHolder.showError(
                owner,
                activity.getString(R.string.onboarding_story_error)
            )
        }
    }

    /**
     * Returns false if any guard fails, including a story job that is still active. On success it
     * marks the story shown, then sets COMPLETED; failures show the error unless the job was
     * cancelled or the account changed.
     */
    fun startStoryPresentation(fragment: Fragment, owner: OnboardingOwner, storyId: String): Boolean {
        if (!hasCurrentUser) return false
        if (storyJob?.isActive == true) return false
        if (!stateHolder.hasStory(owner, storyId) || ownerFromArguments(fragment) != owner ||
            fragment.arguments?.getString("story") != storyId) return false
        if (activity.navigator.currentFragment(true) !== fragment) return false
        if (fragment.lifecycle.currentState < Lifecycle.State.RESUMED) return false
        storyJob = activity.lifecycle.coroutineScope.launch {
            try {
                onboardingRepository.markStoryShown(owner, storyId)
                checkAccount(owner)
                stateHolder.setStatus(owner, LoadState.COMPLETED, storyId)
            } catch (e: Exception) {
                ensureActive()
                checkAccount(owner)
                stateHolder.showError(owner, activity.getString(R.string.onboarding_story_error))
            }
        }
        return true
    }

    /**
     * The argument keys match the intent extras used by `handleIntentExtras`.
     */
    private fun showDiscountFragment(days: Int, value: Int?) {
        val dialog = DiscountFragment()
        val args = Bundle().apply {
            putInt("number_of_days", days)
            if (value != null) {
                putInt("discount_value", value)
            }
        }
        dialog.arguments = args
        showDialog(dialog)
    }

    private fun showFriendsFragment() {
        showDialog(FriendsFragment.newInstance("push"))
    }

    // Shows the dialog through the router's activity unless one of the same type is already open.
    private inline fun <reified T : Fragment> showDialog(dialog: T) {
        val routerActivity = router.activity
        if (routerActivity != null && !routerActivity.isFinishing && !routerActivity.isDestroyed) {
            val owner = ServiceCompanion.currentOwner()
            if (routerActivity.onboardingCoordinator.canProceed(owner, null)) {
                if (router.dialogs.filterIsInstance<T>().isEmpty()) {
                    routerActivity.runWhenResumed {
                        routerActivity.showDialog(owner, dialog)
                    }
                }
            }
        }
    }

    // Aborts the current work when the signed-in account is no longer the owner.
    private fun checkAccount(owner: OnboardingOwner?) {
        if (owner == ServiceCompanion.currentOwner()) {
            return
        }
        throw CancellationException("Account changed")
    }

    companion object {
        /**
         * Needs both the owner id and the generation key; `containsKey` is checked because
         * `getLong` would otherwise return a default for a missing key.
         */
        fun ownerFromArguments(fragment: Fragment?): OnboardingOwner? {
            val arguments = fragment?.arguments ?: return null
            val ownerId = arguments.getString("onboardingOwnerId") ?: return null
            if (!arguments.containsKey("onboardingGeneration")) return null
            return OnboardingOwner(ownerId, arguments.getLong("onboardingGeneration"))
        }
    }

}

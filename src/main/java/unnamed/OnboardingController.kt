/*
 * Runs the onboarding flow inside MainActivity. reload cancels earlier work, waits for the root
 * layout and then calls resolveStory. resolveStory loads the account's record, picks or replaces a
 * story, preloads it and opens or restarts a StoryChatFragment, writing each step into the view
 * model's store. renderState turns that store state into a full-screen cover overlay, which it
 * builds on its first call. Launch requests that arrive while onboarding is resolving are queued
 * in the view model, saved into the account's record under a mutex, and later offered through a
 * snackbar. Most steps compare AccountSession.current() with the expected account, so work started
 * for one account stops once the account changes.
 */
package unnamed

import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import unnamed.Snackbar
import unnamed.StatusState as OnboardingState
import com.parse.ParseUser
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeout
import org.json.JSONObject
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.instance
import fenbenor.me.MainActivity
import fenbenor.me.R
import fenbenor.me.services.AccountSession
import fenbenor.me.services.FirstPollAnswers
import fenbenor.me.services.OnboardingRecord
import fenbenor.me.services.PendingOnboardingLaunch
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume

/**
 * Host-side onboarding coordinator.
 *
 * Drives the onboarding flow for [MainActivity], keeps the cover overlay in sync with the
 * [OnboardingViewModel] state and checks that the signed-in account has not changed.
 */
class OnboardingController(val activity: MainActivity) : DIAware {
    companion object {
        /**
         * Throws IllegalStateException through check when the current account differs. Inside
         * resolveStory, the outer catch handles this and then returns without setting an error,
         * because the account no longer matches.
         */
        private fun assertSameAccount(expected: Account2) {
            check(AccountSession.current() == expected) { "Account changed" }
        }

        /** The startup check's name for the same-account check. */
        fun checkCurrent(expected: Account2) = assertSameAccount(expected)
    }

    /**
     * The view model comes from the activity-scoped provider, so the queued pendingLaunch and
     * pendingOwnerId outlive this controller's views.
     */
    val viewModel = ViewModelProvider(activity).get(OnboardingViewModel::class.java)
    /**
     * Resolved through Kodein from the activity's DI container, which the di getter below exposes.
     */
    private val stories: Stories by instance()
    private val episodes: Episodes by instance()
    private val premiumStatus: PremiumStatus by instance()
    private val router: Router by instance()
    private val scheme: Scheme by instance()
    private val episodeGate: EpisodePaywallGate by instance()
    private val getReleaseStatus: GetReleaseStatus by instance()
    /**
     * Serialises drainPendingLaunch, so that a drain started by enqueueLaunch and one started by
     * applyStartup do not save at the same time.
     */
    private val mutex = Mutex()
    /**
     * A non-forced reload starts nothing while this holds a job that has not been cancelled,
     * whether that job is still running or already finished.
     */
    private var loadJob: Job? = null
    /**
     * Cancelled together with loadJob in reload, and again when a story reports a load error.
     */
    private var storyJob: Job? = null
    private var owner: Account2? = null
    private var shown = false
    private var pendingText: String? = null
    private var pendingSource: String? = null
    /**
     * These views stay null until the first renderState call, which creates them once and then
     * reuses them.
     */
    private var overlayLayout: LinearLayout? = null
    private var statusText: TextView? = null
    private var retryButton: Button? = null
    private var progressBar: ProgressBar? = null
    /**
     * Holds the pending-link snackbar, which is dismissed before a new one is made, so this
     * controller shows at most one.
     */
    private var snackbar: Snackbar? = null

    override val di: DI
        get() = activity.di

    /**
     * Most public entry points return early when this is false.
     */
    fun hasSession(): Boolean = getService().session.account != null

    /**
     * With no session, anything may be shown. Otherwise the account must be the current one and
     * either the store has settled (ORDINARY or COMPLETED) for it, or the top fragment is that
     * account's onboarding story. Example: the store is owned by A in STORY_LOADING and the top
     * fragment is not a story, so the result is false.
     */
    fun canShowFor(account: Account2?, top: Fragment?): Boolean {
        if (!hasSession()) return true
        if (account != AccountSession.current()) return false
        val current = viewModel.store.state.value
        if (null != account && current.owner == account && (current.state == LoadState.ORDINARY || current.state == LoadState.COMPLETED)) return true
        val story = top as? StoryChatFragment
        if (null != account && story != null && story.onboardingOwner() == account &&
                viewModel.store.isStory(account, story.arguments?.getString("story").orEmpty())) return true
        return false
    }

    /**
     * True for every state except ORDINARY and COMPLETED, including POLL, STORY and ERROR.
     */
    fun isResolving(): Boolean = hasSession() && viewModel.store.state.value.state.let { it != LoadState.ORDINARY && it != LoadState.COMPLETED }

    /**
     * Queues launch extras from the intent first. It then keeps an existing uncancelled job unless
     * force is set; otherwise it cancels both jobs and starts a fresh load on the activity's
     * lifecycle scope.
     */
    fun reload(force: Boolean) {
        if (!hasSession()) return
        // This runs before the job check, so intent extras are queued even when no new load
        // starts.
        handleIntentExtras()
        if (!force) {
            val job = loadJob
            if (job != null && !job.isCancelled) return
        }
        loadJob?.cancel()
        storyJob?.cancel()
        loadJob = activity.lifecycle.coroutineScope.launch {
            val expected = AccountSession.current() ?: return@launch
            // If the account changes before the posted message runs, this cancels the coroutine
            // and resolveStory never runs.
            awaitLayout(expected)
            resolveStory(expected)
        }
    }

    fun getService(): OnboardingRepository = OnboardingStoreCache.get(activity)

    /**
     * Marks the account as STORY_LOADING, then works through load, pick, preload and open. Any
     * non-cancellation exception ends in the error state for this account.
     */
    private suspend fun resolveStory(expected: Account2) {
        val navigator = activity.navigator
        viewModel.store.setState(expected, LoadState.STORY_LOADING, null)
        try {
            // A missing record, or one without answers or without a finished poll, throws here,
            // and the outer catch turns that into the error message.
            var record: OnboardingRecord = requireNotNull(getService().load(expected))
            check(record.hasAnswers() && record.pollFinished)
            // A completed record skips the story: the store becomes COMPLETED, the main screen
            // shows, and any saved launch is offered.
            if (record.completed) {
                viewModel.store.setState(expected, LoadState.COMPLETED, null)
                activity.showMainScreen()
                showPendingLink(expected)
                return
            }
            // ParseUser.getCurrentUser() returns null when no user is signed in; that null then
            // throws here or on the next line and lands in the error state.
            val user: ParseUser = withTimeout(30_000L) { ParseUser.getCurrentUser() }
            val userId: String = withTimeout(30_000L) { ParseUser.getCurrentUser().objectId }
            assertSameAccount(expected)
            // No story chosen yet: pick one from the poll answers and save the choice. The record
            // that chooseStory returns replaces the local one.
            if (record.storyId == null) {
                val segment = user.toUserProfile()?.audienceSegment
                val answers: FirstPollAnswers? = if (record.hasAnswers()) {
                    // Variant ordinal 0 yields null answers, so the requireNotNull below throws
                    // and the error shows. Ordinal 1 uses the primary answers and ordinal 2 the
                    // secondary ones.
                    when (record.pollVariant.ordinal) {
                        0 -> null
                        1 -> record.primaryAnswers
                        2 -> record.secondaryAnswers
                        else -> throw NoWhenBranchMatchedException()
                    }
                } else {
                    null
                }
                val choices = requireNotNull(answers).choices
                val pickedId: String = withTimeout(15_000L) {
                    StoryPicker.pick(userId, false, choices, segment, emptySet())
                }
                record = getService().chooseStory(expected, pickedId)
            }
            var storyId = requireNotNull(record.storyId)
            try {
                // A timeout throws TimeoutCancellationException, which is an Exception. The
                // coroutine itself stays active after a timeout, so ensureActive below passes and
                // the replacement path runs; a real cancellation is rethrown instead.
                withTimeout(30_000L) { stories.preload(storyId) }
            } catch (e: Exception) {
                // The chosen story could not be prepared: pick another one, excluding it.
                coroutineContext.ensureActive()
                assertSameAccount(expected)
                val segment = user.toUserProfile()?.audienceSegment
                val replacementId: String = withTimeout(15_000L) {
                    // Example: if story "s1" failed to preload, the pick runs with setOf("s1") and
                    // no choices. A failure while preloading the replacement is not caught here
                    // and reaches the outer catch.
                    StoryPicker.pick(userId, true, emptyList(), segment, setOf(storyId))
                }
                withTimeout(30_000L) { stories.preload(replacementId) }
                storyId = requireNotNull(getService().replaceStory(expected, storyId, replacementId).storyId)
            }
            assertSameAccount(expected)
            // The state is set to STORY before navigating, so that renderState, isStory and
            // canShowFor already see the chosen story.
            viewModel.store.setState(expected, LoadState.STORY, storyId)
            val story = navigator.topFragment(true) as? StoryChatFragment
            // If the matching story fragment is already on top, it gets a fresh failure callback
            // and restarts loading, instead of a second copy being opened.
            if (story != null && story.onboardingOwner() == expected &&
                    story.arguments?.getString("story") == storyId) {
                story.onLoadFailed = { handleStoryError(expected, storyId) }
                story.restartLoading()
                return
            }
            val fragment = StoryChatFragment.newInstance(storyId)
            // The owner id and generation are stored in the fragment's arguments, which stay with
            // the fragment when it is recreated.
            fragment.requireArguments().putString("onboardingOwnerId", expected.objectId)
            fragment.requireArguments().putLong("onboardingGeneration", expected.generation)
            fragment.onLoadFailed = { handleStoryError(expected, storyId) }
            navigator.open(fragment) { navigator.onOpened(fragment) }
        } catch (e: Exception) {
            // A real cancellation is rethrown here instead of becoming an error. If the account
            // changed, the step ends here, so no error is set under another account.
            coroutineContext.ensureActive()
            if (AccountSession.current() != expected) return
            viewModel.store.setError(expected, activity.getString(R.string.onboarding_story_error))
        }
    }

    /**
     * Returns false when it does not take the launch. It returns true otherwise, including when
     * the PendingOnboardingLaunch constructor rejects the arguments, in which case nothing is
     * queued.
     */
    fun enqueueLaunch(source: String, text: String, owner: String?): Boolean {
        if (!hasSession()) return false
        if (!isResolving() && owner == null) return false
        // True unless the store is exactly RESOLVING; this value is passed as the fourth
        // constructor argument.
        val state = viewModel.store.state.value.state != LoadState.RESOLVING
        val pending = try {
            PendingOnboardingLaunch(1, source, text, state)
        } catch (e: IllegalArgumentException) { return true }
        val expected = AccountSession.current()
        // For story sources, the same id is cleared from the intent extra and the intent data, so
        // a later handleIntentExtras call does not queue it again.
        if (source == "STORY_COVER" || source == "STORY_CHAT") {
            if (activity.intent.getStringExtra("textId") == text) activity.intent.removeExtra("textId")
            if (scheme.parseTextId(activity.intent.data) == text) activity.intent.setData(null)
        }
        // Overwrites any earlier queued launch, so the view model holds only the latest one.
        viewModel.pendingLaunch = pending
        viewModel.pendingOwnerId = owner ?: expected?.objectId
        // Drains right away only for the current account. A launch tagged with another owner id
        // stays in the view model until a drain runs for that owner.
        if (expected != null && (owner == null || owner == expected.objectId)) {
            activity.lifecycle.coroutineScope.launch {
                drainPendingLaunch(expected)
            }
        }
        return true
    }

    /**
     * Under the mutex, saves the queued launch into the account's record through
     * repository.update. A launch whose owner id differs is left queued.
     */
    private suspend fun drainPendingLaunch(expected: Account2) {
        mutex.withLock {
            val launch = viewModel.pendingLaunch
            if (launch != null) {
                val ownerId = viewModel.pendingOwnerId
                if (ownerId == null || ownerId == expected.objectId) {
                    val repository = getService()
                    repository.update(expected) { repository.savePendingLaunch(expected, launch) }
                    // Clear only if no newer launch was queued meanwhile.
                    if (viewModel.pendingLaunch == launch) {
                        viewModel.pendingLaunch = null
                        viewModel.pendingOwnerId = null
                    }
                }
            }
        }
    }

    /**
     * Checks the account first, then routes by source. The payload is a text id, a URI string or a
     * JSON object, depending on the source. Unknown sources do nothing.
     */
    private suspend fun dispatchPendingLaunch(expected: Account2, launch: PendingOnboardingLaunch) {
        assertSameAccount(expected)
        when (launch.source) {
            "STORY_COVER" -> activity.openStoryCover(launch.payload)
            "STORY_CHAT" -> activity.openStoryChat(launch.payload)
            "SCHEME" -> scheme.open(Uri.parse(launch.payload))
            "PUSH_DIALOG" -> {
                // The main screen is shown first only when the store is ORDINARY, and the account
                // is checked again afterwards.
                if (viewModel.store.state.value.state == LoadState.ORDINARY) activity.showMainScreen()
                assertSameAccount(expected)
                // A malformed payload throws JSONException here, and this method does not catch
                // it.
                val data = JSONObject(launch.payload)
                // Values other than "friends" and "discount" are ignored. Example:
                // {"dialog":"discount","days":3} gives number_of_days 3 and no discount_value.
                // optInt returns 0 when "days" is missing.
                when (data.optString("dialog")) {
                    "friends" -> showDialogOnce<FriendsDialogFragment>(router, FriendsDialogFragment.newInstance("push"))
                    "discount" -> {
                        val days = data.optInt("days")
                        // discount_value is put only when present, so an absent discount stays
                        // distinguishable from zero.
                        val original = if (data.has("discount")) data.getInt("discount") else null
                        showDialogOnce<DiscountSubscriptionFragment>(router, DiscountSubscriptionFragment().also {
                            it.arguments = Bundle().apply { putInt("number_of_days", days); original?.let { v -> putInt("discount_value", v) } }
                        })
                    }
                }
            }
        }
    }

    /** Shows [dialog] unless the router already holds a dialog of type [T]. */
    private inline fun <reified T : Fragment> showDialogOnce(router: Router, dialog: Fragment) {
        // With no router activity, nothing is shown. The canShowFor check runs both now and inside
        // runWhenReady, because the onboarding state can change while waiting. A dialog that is
        // not a DialogFragment is never shown.
        val host = router.activity ?: return
        val expected = AccountSession.current()
        if (!host.onboardingController.canShowFor(expected, null)) return
        if (router.dialogs.filterIsInstance<T>().isEmpty()) {
            router.activity?.runWhenReady {
                if (host.onboardingController.canShowFor(expected, null)) {
                    (dialog as? DialogFragment)?.show(host.supportFragmentManager, null)
                }
            }
        }
    }

    /**
     * Ignored unless the account is still current and the store still points at this story. This
     * way, a late failure callback from a replaced story cannot set an error.
     */
    fun handleStoryError(expected: Account2, storyId: String) {
        if (expected != AccountSession.current() || !viewModel.store.isStory(expected, storyId)) return
        storyJob?.cancel()
        viewModel.store.setError(expected, activity.getString(R.string.onboarding_story_error))
    }

    /**
     * The cover shows for RESOLVING, POLL, STORY_LOADING and ERROR, and for STORY when the
     * matching story fragment with a view is not on top. Example: the store is at STORY "s2" but
     * "s1" is on top, so the cover shows. ORDINARY and COMPLETED never show it.
     */
    fun renderState(state: OnboardingState) {
        if (!hasSession()) return
        val topFrag = activity.navigator.topFragment(true)
        val story = topFrag as? StoryChatFragment
        val showStory = story?.onboardingOwner() == state.owner && story?.view != null &&
                story?.arguments?.getString("story") == state.storyId
        val showCover = state.state in listOf(
            LoadState.RESOLVING, LoadState.POLL, LoadState.STORY_LOADING, LoadState.ERROR,
        ) || (state.state == LoadState.STORY && !showStory)
        // The overlay fills the coordinator and is clickable, so touches do not reach the views
        // below. Its background comes from the theme's colorBackground.
        if (overlayLayout == null) {
            val layout = LinearLayout(activity).apply {
                orientation = LinearLayout.VERTICAL; gravity = Gravity.CENTER; setPadding(48, 48, 48, 48); isClickable = true
                val tv = TypedValue(); activity.theme.resolveAttribute(android.R.attr.colorBackground, tv, true); setBackgroundColor(tv.data)
                progressBar = ProgressBar(activity).also { addView(it) }
                statusText = TextView(activity).apply { gravity = Gravity.CENTER }.also { addView(it) }
                // Retry forces a reload, which bypasses the check for an existing job.
                retryButton = Button(activity).apply { tag = "onboarding_retry"; setText(R.string.onboarding_retry); setOnClickListener { reload(true) } }.also { addView(it) }
            }
            activity.binding.coordinator.addView(layout, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            overlayLayout = layout
        }
        // The container is made INVISIBLE rather than GONE, so it keeps its layout while covered.
        // The !! throws if the container is missing.
        activity.findViewById<View>(R.id.main_fragment_container)!!.visibility = if (showCover) View.INVISIBLE else View.VISIBLE
        overlayLayout?.visibility = if (showCover) View.VISIBLE else View.GONE
        // bringToFront runs every time the cover shows, keeping it above views added to the
        // coordinator later.
        if (showCover) { overlayLayout?.bringToFront(); activity.onOnboardingCoverShown() }
        statusText?.let { it.text = state.message ?: activity.getString(R.string.onboarding_loading) }
        // During an error, the retry button replaces the progress bar.
        retryButton?.visibility = if (state.state == LoadState.ERROR) View.VISIBLE else View.GONE
        progressBar?.visibility = if (state.state == LoadState.ERROR) View.GONE else View.VISIBLE
    }

    /**
     * Acts only while onboarding is resolving. A text id from the extra, or else from the intent
     * URI, is queued as STORY_COVER. Otherwise openFragment maps to a dialog payload; for example,
     * number_of_days 7 and discount_value 20 give {"dialog":"discount","days":7,"discount":20}.
     */
    private fun handleIntentExtras() {
        val textId = activity.intent.getStringExtra("textId") ?: scheme.parseTextId(activity.intent.data)
        if (textId != null && isResolving()) {
            enqueueLaunch("STORY_COVER", textId, null)
            // Both the extra and the data are cleared here, even when enqueueLaunch already
            // removed the matching ones.
            activity.intent.removeExtra("textId")
            activity.intent.setData(null)
        } else if (isResolving()) {
            val openFragment = activity.intent.getStringExtra("openFragment")
            val dialog = when (openFragment) {
                FriendsDialogFragment::class.java.simpleName -> JSONObject().put("dialog", "friends")
                DiscountSubscriptionFragment::class.java.simpleName -> JSONObject().put("dialog", "discount")
                    .put("days", activity.intent.getIntExtra("number_of_days", 0))
                    .also {
                        if (activity.intent.hasExtra("discount_value")) {
                            it.put("discount", activity.intent.getIntExtra("discount_value", 0))
                        }
                    }
                else -> null
            }
            if (dialog != null) {
                enqueueLaunch("PUSH_DIALOG", dialog.toString(), null)
                activity.intent.removeExtra("openFragment")
                activity.intent.removeExtra("number_of_days")
                activity.intent.removeExtra("discount_value")
            }
        }
    }

    /**
     * Does nothing when the saved record has no pending launch. The snackbar action reloads the
     * record when tapped, so it dispatches whatever is saved at that moment, or nothing if the
     * launch was cleared.
     */
    private suspend fun showPendingLink(expected: Account2) {
        val record: OnboardingRecord? = getService().load(expected)
        if (record?.pendingLaunch == null) return
        snackbar?.dismiss()
        val provider = activity.binding.coordinator
        snackbar = Snackbar.make(provider, R.string.onboarding_pending_link, Snackbar.LENGTH_INDEFINITE).apply {
            setAction(R.string.onboarding_open_link) {
                activity.lifecycle.coroutineScope.launch {
                    val pending = getService().load(expected)?.pendingLaunch ?: return@launch
                    dispatchPendingLaunch(expected, pending)
                }
            }
            show()
        }
    }

    /** Suspends until the activity's root layout has processed a posted message. */
    private suspend fun awaitLayout(expected: Account2) =
        suspendCancellableCoroutine<Unit> { cont ->
            activity.binding.coordinator.post {
                // Resumes only if the account is unchanged when the posted message runs on the
                // main thread. Otherwise it cancels, which throws CancellationException in the
                // caller.
                if (AccountSession.current() == expected) cont.resume(Unit) else cont.cancel()
            }
        }

    /* What the startup check (OnboardingCheckCoroutine) asks of the controller. */

    /** The id of the user whose ordinary startup opens the catalog instead of the start content; read and cleared by the check. */
    var pendingStartupId: String? = null

    /** Waits until the activity's layout is up for the same account. */
    suspend fun awaitReady(expected: Account2) = awaitLayout(expected)

    /** Saves the launch held in the view model into the account's record. */
    suspend fun applyStartup(expected: Account2) = drainPendingLaunch(expected)

    /**
     * Dispatches the given launch for the account, starting with the same-account check.
     */
    suspend fun launchPending(expected: Account2, launch: PendingOnboardingLaunch) = dispatchPendingLaunch(expected, launch)

    /** An ordinary startup ends by offering the launch that is still pending. */
    suspend fun finishStartup(expected: Account2) = showPendingLink(expected)

    /** Resolves and opens the account's start story. */
    suspend fun loadStory(expected: Account2) = resolveStory(expected)
}

/*
 * Routes each value collected from a flow to one of many owners, choosing the handling by the
 * integer kind set at construction and casting target to the type that kind expects. The secondary
 * constructor fixes kind 2, so every value is forwarded into a SendChannel. Some branches suspend
 * (channel sends, withContext, the onboarding fetch), so emit can hold up the upstream flow until
 * they finish. Nothing checks at construction that kind and target match; a mismatch surfaces as a
 * ClassCastException at the first emit, and any kind outside 0 to 24 falls to the error-fragment
 * branch.
 */
package unnamed

import android.app.Activity
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.navigation.fragment.findNavController

import com.parse.ParseUser

import java.util.ArrayList
import java.util.LinkedHashSet

import kotlin.NoWhenBranchMatchedException
import kotlin.Pair
import kotlin.Unit
import kotlin.collections.IndexedValue
import kotlin.coroutines.coroutineContext

import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import fenbenor.me.R
import fenbenor.me.core.AppError
import fenbenor.me.presentation.fragments.designv2.error.WhiteErrorFragment
import fenbenor.me.presentation.fragments.designv2.viewpager.ireading.IReadingFragment
import fenbenor.me.presentation.fragments.dialog.vkauth.VkontakteAuthActivity
import fenbenor.me.presentation.search.filtered.SearchFilteredStoriesFragment
import fenbenor.me.services.OnboardingRecord
import fenbenor.me.services.PConfig.Language

class ArgumentDispatchCollector : FlowCollector<Any?> {
    @JvmField
    val target: Any?

    @JvmField
    val kind: Int

    /**
     * Pairs any target with any kind; the pairing is only checked by the casts inside emit.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Shortcut equivalent to passing the channel with kind 2.
     */
    constructor(target: SendChannel<Any?>) {
        kind = 2
        this.target = target
    }

    /**
     * Used by kind 11. The store is asked first whether this account can be fetched and only then
     * fetched; a null record leaves the cache untouched.
     */
    suspend fun fetchOnboarding(account: Account2) {
        val sync = target as OnboardingSync
        // Any Exception from canFetch, fetch or cache.put is caught, and ensureActive then throws
        // CancellationException if the job is no longer active, so cancellation still ends the
        // collection.
        try {
            if (sync.store().canFetch(account)) {
                val record: OnboardingRecord? = sync.store().fetch(account)
                if (record != null) {
                    sync.cache.put(account, record)
                }
            }
        } catch (e: Exception) {
            // A failed fetch is ignored unless the coroutine was cancelled
            coroutineContext.ensureActive()
        }
    }

    /**
     * Used by kind 17. Only ClosedSendChannelException is caught; a failed cast or cancellation
     * during a suspended send still propagates.
     */
    suspend fun forwardItem(item: ForwardedItem) {
        try {
            val owner = target as StoryItem
            owner.channel.send(item)
        } catch (e: ClosedSendChannelException) {
            // The receiving side is already closed; the item is dropped
        }
    }

    /**
     * Used by kind 1: each element goes first to the collector's emit and then to the scanner, so
     * the scanner sees an element only after the collector accepted it without throwing.
     */
    suspend fun forwardIndexed(element: IndexedValue<*>) {
        val owner = target as ProductFlow<Any?>
        (owner.collector as IndexedCollector).emit(element)
        (owner.scanner as ScanFlow).process(element)
    }

    /**
     * Some casts such as value as Unit? only assert the type and throw on a mismatched value; the
     * value itself is not used.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                value as Unit?
                target as ToggleState
                // On devices below API 34 a Unit emission does nothing.
                if (Build.VERSION.SDK_INT >= 34) {
                    Api34Compat.update(target.hostActivity(), target.anchorView as View)
                }
            }

            1 -> forwardIndexed(value as IndexedValue<*>)

            // Suspends while the channel is full, so backpressure reaches the upstream flow;
            // unlike forwardItem, a closed channel throws here.
            2 -> (target as SendChannel<Any?>).send(value)

            3 -> {
                val valueCast = value as Boolean
                target as StoryChatFragment
                // false is ignored, while a null value throws on the non-null Boolean cast.
                if (valueCast) {
                    val model = target.viewModel()
                    val state = target.args
                    model.open(state.key(), state.payload())
                }
            }

            4 -> {
                // A null value counts as false.
                val valueCast = (value as Boolean?) == true
                target as PlaybackViewModel2
                // true pauses; false resumes only if paused, cancelling the old polling job before
                // starting a new one so it is not left running beside it. Repeated false emissions
                // do nothing.
                if (valueCast) {
                    target.paused = true
                } else if (target.paused) {
                    target.paused = false
                    target.pollJob?.cancel(null)
                    target.startPolling()
                }
            }

            5 -> {
                val valueCast = value as AppError?
                if (valueCast != null) {
                    target as CommentsFragment
                    target.hideProgress()
                    Handler(Looper.getMainLooper()).postDelayed(
                        {
                            target.showCatalogError2(valueCast)
                        },
                        200,
                    )
                }
            }

            6 -> {
                value as Unit?
                target as BaseFragmentParent
                if (target.stateStore.currentState() !is StoryItemsState) {
                    target.reload(true)
                }
            }

            7 -> {
                target as DevSettingsFragment
                val user = value as ParseUser
                // The server bonuses value becomes the hint while the text is cleared, so nothing
                // is prefilled for editing.
                target.binding.bonusesInput.hint = user.getInt("bonuses").toString()
                target.binding.bonusesInput.text = ""
                val profile = CommonUtils.userProfile(user)
                // With no profile the text reads value: null.
                target.binding.earlyAccessInfo.text =
                    """
                        property: newEarlyAccess
                        value: ${profile?.newEarlyAccess}
                    """.trimIndent()
            }

            8 -> {
                @Suppress("UNCHECKED_CAST") val snapshot = value as Map<String, StoryDownloadState>
                target as DownloadToastViewModel
                // Finished downloads are reported once the lock is released
                val toNotify = ArrayList<Pair<String, Long>>()
                // All changes to active and both marks maps, and the publish, happen while holding
                // target.lock.
                synchronized(target.lock) {
                    val seen = LinkedHashSet<String>()
                    for ((id, st) in snapshot) {
                        // Entries without info are skipped and not added to seen, so a tracked
                        // entry with that id is dismissed below.
                        val md = st.info ?: continue
                        // Stage 4 splits into NoSpace when the error reports outOfSpace and Failed
                        // otherwise; ordinal 5 yields null and any ordinal past 6 throws.
                        val status: DownloadStatus? = when (md.stage.ordinal) {
                            0 -> DownloadStatus.Preparing
                            1 -> DownloadStatus.Downloading
                            2 -> DownloadStatus.Finalizing
                            3 -> DownloadStatus.Succeeded
                            4 -> if (md.error?.outOfSpace == true) DownloadStatus.NoSpace else DownloadStatus.Failed
                            5 -> null
                            6 -> DownloadStatus.Removed
                            else -> throw NoWhenBranchMatchedException()
                        }
                        // A null status queues a finish notification instead of tracking; since
                        // the id is not added to seen, a tracked entry with that id is dismissed
                        // below.
                        if (status == null) {
                            toNotify.add(id to md.contentId)
                            continue
                        }
                        seen.add(id)
                        val local = target.active[id]
                        // Untracked id: a new entry takes its details from target.details and sets
                        // hasContentOverride when the error carries a cause.
                        if (local == null) {
                            target.add(
                                CacheEntry(
                                    StoryDownloadDescriptorState(
                                        descriptor = id,
                                        contentId = md.contentId,
                                        handle = md.handle,
                                        status = status,
                                        progressPercent = md.progress,
                                        details = target.details[id],
                                        hasContentOverride = (md.error?.cause != null),
                                    ),
                                    md.contentId
                                )
                            )
                            continue
                        }
                        // Old progress and completion marks are dropped so the replacement starts
                        // with none.
                        if (local.contentId != md.contentId) {
                            // A new download replaced the tracked one
                            target.active.remove(id)
                            target.progressMarks.remove(id)
                            target.completionMarks.remove(id)
                            target.add(
                                CacheEntry(
                                    StoryDownloadDescriptorState(
                                        descriptor = id,
                                        contentId = md.contentId,
                                        handle = md.handle,
                                        status = status,
                                        progressPercent = md.progress,
                                        details = target.details[id],
                                        hasContentOverride = (md.error?.cause != null),
                                    ),
                                    md.contentId
                                )
                            )
                            continue
                        }
                        val old = local.state
                        // Same download: updated in place, keeping the previous handle when the
                        // snapshot has none; details and hasContentOverride stay as first
                        // recorded.
                        val newHandle = md.handle ?: old.handle
                        local.state = old.copy(
                            handle = newHandle,
                            status = status,
                            progressPercent = md.progress
                        )
                    }
                    // Drop entries that are no longer in the snapshot
                    (target.active.keys - seen).toList().forEach { id -> target.dismiss(id) }
                    target.publish()
                }
                // Example: an entry "a" at ordinal 5 with contentId 42 leads to
                // onDownloadFinished(42, "a") after the lock is released, and nothing is tracked
                // for "a".
                toNotify.forEach { (id, contentId) ->
                    target.manager.onDownloadFinished(contentId, id)
                }
            }

            9 -> {
                // A null id returns from emit without clearing anything.
                val currentId = value as String? ?: return
                val model = (target as UserSessionResolver).downloads
                val stale = synchronized(model.lock) {
                    // Stale means the tracker's current state for the descriptor has info with the
                    // same contentId and a non-blank ownerId other than the current id; a missing
                    // state, another contentId or a blank owner keeps the entry.
                    val staleEntries = model.active.entries.filter { (_, entry) ->
                        val st = (model.manager.tracker.states.value as Map<*, *>)[entry.state.descriptor] as StoryDownloadState?
                        val md = st?.info?.takeIf { it.contentId == entry.contentId }
                        val uid = md?.ownerId ?: ""
                        uid.isNotBlank() && uid != currentId
                    }
                    // Stale entries are removed directly rather than through dismiss, and publish
                    // runs even when none were removed.
                    val staleIds = staleEntries.map { it.key }
                    staleIds.forEach { id ->
                        model.active.remove(id)
                        model.progressMarks.remove(id)
                        model.completionMarks.remove(id)
                    }
                    model.publish()
                    staleIds
                }
                DebugLog.log(
                    "DownloadToastCoordinator",
                    "owner change: cleared ${stale.size} stale download notifications"
                )
                // The reload runs in the model's scope, so emit returns before it completes.
                model.scope.launch {
                    model.reloadForOwner(currentId)
                }
            }

            10 -> {
                val valueCast = value as PollDraftState?
                target as PollViewModel
                val editor = target.editorState()
                // Cancelable only with an editor that is not read-only and a stage other than
                // SAVING or VERIFYING; a null draft has no stage, so only the editor decides.
                target.setCancelable(
                    !(editor == null || editor.readOnly ||
                            listOf<DraftStage?>(DraftStage.SAVING, DraftStage.VERIFYING).contains(valueCast?.stage))
                )
            }

            11 -> fetchOnboarding(value as Account2)

            12 -> {
                target as PpState
                // emit suspends until accept returns on the target's dispatcher.
                withContext(target.dispatcher) {
                    target.accept(value)
                }
            }

            13 -> {
                // Any non-null string triggers a refresh; its content is not read.
                if ((value as String?) != null) {
                    target as IReadingFragment
                    target.refreshContent()
                }
            }

            14 -> {
                val language = value as Language?
                target as Function1<Language?, Unit>
                target.invoke(language)
            }

            15 -> {
                // Any Number is narrowed to Float, e.g. Int 75 becomes 75.0f.
                val progress = (value as Number).toFloat()
                target as CollectionsHolder
                target.indicator.update(progress)
            }

            16 -> {
                val account = value as Account2?
                target as OnboardingController

                // The first emission always proceeds, even for null; later emissions of the same
                // account are no-ops.
                if (target.started && account == target.account) {
                    return
                }

                target.started = true

                val oldAccount = target.account

                // Read before any change, so the return target reflects the screen being left.
                val oldShowcaseFragment: WhiteShowcaseFragment? =
                    target.activity.navigator.currentFragment(true) as? WhiteShowcaseFragment
                if (oldAccount != null) {
                    val loadState = target.accountState.session.uiState.value.loadState
                    if (loadState == LoadState.ORDINARY || loadState == LoadState.COMPLETED) {
                        val currentFragmentId = oldShowcaseFragment?.destinationId
                        if (currentFragmentId == R.id.navigation_account) {
                            target.returnAccountId = oldAccount.id
                        }
                    }
                }

                // A remembered return id survives only when the new account has that id; a null
                // account keeps it.
                if (account != null && target.returnAccountId != account.id) {
                    target.returnAccountId = null
                }

                target.account = account

                target.accountJob?.cancel(null)
                target.profileJob?.cancel(null)

                target.pendingRequest?.release(3)
                target.activity.searchQuery = SearchQuery.NONE

                if (account != null) {
                    val newId = account.id
                    // The cache is reset only when switching between two different non-null ids;
                    // the first account or the same id leaves it.
                    when (target.lastAccountId) {
                        null -> Unit
                        newId -> Unit
                        else -> target.cache.value.reset(ResetReason.ACCOUNT_CHANGED)
                    }
                    target.lastAccountId = newId
                }

                target.accountState.session.setAccount(account)

                // A pending action is cleared when it had no account or belonged to the old one;
                // one for another account is kept.
                if (oldAccount != null && oldAccount != account) {
                    val oldId = oldAccount.id
                    when (target.accountState.pendingAccountId) {
                        null, oldId -> {
                            target.accountState.pendingAction = null
                            target.accountState.pendingAccountId = null
                        }
                    }
                }

                target.accountJob = null

                // For a null account nothing loads; the session only receives null.
                if (account != null) {
                    target.load(false)
                }
            }

            17 -> forwardItem(value as ForwardedItem)

            18 -> {
                target as SuspendAction<Any?>
                target.perform(value as Unit)
            }

            19 -> {
                target as FeedEvent<Any>
                target.handle(value as UiEvent)
            }

            20 -> {
                val url = value as String?
                target as ProfileModel
                (target.viewModel.value as ProfileFlow).openLink(
                    target.requireContext(),
                    url
                )
            }

            21 -> {
                val query = value as StoryFilter?
                target as SearchFilteredStoriesFragment
                val current = target.currentFilter
                // Pops back to the search root, keeping it, when no filter is set or the new one
                // differs; an equal filter leaves the stack alone.
                if (current == null || current != query) {
                    target.findNavController().popBackStack(R.id.navigation_search_root, false)
                }
            }

            22 -> {
                value as ParseUser?
                target as SubscriptionCheck
                // check runs on every emission; the user is only type-checked.
                target.check()
            }

            23 -> {
                val snapshot = value as ProfileSnapshot
                target as RetryPolicyHolder
                target.profile = snapshot

                // A pending reset is consumed once, after the profile is stored and before
                // syncing.
                if (target.resetPending) {
                    target.resetPending = false
                    target.reset()
                }

                target.sync(snapshot.account.id, SyncScope.GENERAL)
            }

            24 -> {
                val result = value as VkAuthResult?
                target as VkontakteAuthActivity
                if (result == VkAuthSucceeded) {
                    // compareAndSet lets repeated successes finish the activity only once.
                    if (target.resultDelivered.compareAndSet(false, true)) {
                        target.setResult(Activity.RESULT_OK)
                        target.finish()
                    }
                } else if (result is VkAuthFailed) {
                    target.showAuthError(result.error)
                }
            }

            else -> {
                // Retries only for the internet error type; other error types ignore the event.
                value as UiEvent?
                target as WhiteErrorFragment
                if (target.errorType == "INTERNET_ERROR_TYPE") {
                    target.retry()
                }
            }
        }
    }
}

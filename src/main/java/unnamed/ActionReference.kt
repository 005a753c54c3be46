/*
 * Packs many zero-argument callbacks into one FunctionReferenceImpl subclass. Each instance binds
 * a receiver and stores an integer kind. Its invoke casts the receiver to the type that kind
 * expects and runs that behaviour. The constructors only set the reported owner, name and
 * signature, which come from the companion helpers or from the caller; invoke ignores them and
 * dispatches on kind alone. Branches cover account lookups, an adult-confirmation dialog, content
 * capture, audio playback controls, thread checks, focus invalidation, paywall dismissal,
 * snackbars, a cover controller, a connection session and search history.
 */
package unnamed

import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.support.v4.media.session.MediaControllerCompat
import android.view.View
import android.view.contentcapture.ContentCaptureSession
import kotlin.jvm.internal.FunctionReferenceImpl
import fenbenor.me.repository.search.PersistentRecentSearchStore
import fenbenor.me.repository.search.SearchHistory
import fenbenor.me.services.AccountDeletionManager

/** Bound function references; [kind] selects the target that [invoke] runs. */
class ActionReference : FunctionReferenceImpl, Function0<Any?> {
    /**
     * Set once in each constructor and never changed. Values 0 to 28 have their own branch in
     * invoke, and any other value runs the search-history branch.
     */
    @JvmField
    val kind: Int

    /**
     * Bound form with arity 0 and flags 0. Owner, name and signature are looked up from kind.
     * Kinds the helpers don't list report the ChatFragment onAudioTopButtonTap defaults, but
     * invoke still runs the branch for that kind.
     */
    constructor(boundReceiver: Any?, kind: Int) : super(
        0, boundReceiver, ownerOf(kind), nameOf(kind), signatureOf(kind), 0
    ) {
        this.kind = kind
    }

    /**
     * The caller supplies all the metadata, and kind is stored separately. Only kind decides what
     * invoke does.
     */
    constructor(
        arity: Int,
        boundReceiver: Any?,
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int,
        kind: Int
    ) : super(arity, boundReceiver, owner, name, signature, flags) {
        this.kind = kind
    }

    /**
     * Binds the shared ThreadChecks instance. Kinds 12 and 13 get their own name and signature;
     * kind 11 and every other kind report isBackgroundThread.
     */
    constructor(kind: Int) : super(
        0, SharedSingletons.threadChecks, ThreadChecks::class.java, threadCheckName(kind), threadCheckSignature(kind), 0
    ) {
        this.kind = kind
    }

    /**
     * Each branch casts receiver to the type it needs, so a receiver of another type throws
     * ClassCastException. Branches with nothing to return give Unit.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> (receiver as AccountDeletionManager).findUserKey()
        1 -> {
            val viewModel = receiver as AdultConfirmationViewModel
            val state = viewModel.state
            val current: AdultConfirmationState? = state.value as AdultConfirmationState?
            if (current != null && !current.saving) {
                // Reached only with a non-null state whose saving flag is false. A copy of the
                // state is published before SuspendAction is launched on the view model's scope.
                // While saving is true, repeated calls do nothing.
                state.updateState(null, AdultConfirmationState.copyOf(current, null, 1))
                CoroutineBuilders.launch(ViewModelScopes.scopeOf(viewModel), null, null, SuspendAction(viewModel, current, null, 4), 3)
            }
            Unit
        }
        2 -> {
            val viewModel = receiver as AdultConfirmationViewModel
            val current: AdultConfirmationState? = viewModel.state.value as AdultConfirmationState?
            if (current == null || !current.saving) {
                // A null state also closes the dialog; only a save in progress blocks closing.
                viewModel.close(false)
            }
            Unit
        }
        3 -> {
            val rootView: View = receiver as View
            // Returns an adapter for the view's session, or null below API 29 or when the view has
            // no session. On API 30 and above, capture is enabled on the view first.
            var sessionAdapter: ContentCaptureSessionAdapter? = null
            if (Build.VERSION.SDK_INT >= 30) {
                ContentCaptureApi30.enableContentCapture(rootView)
            }
            if (Build.VERSION.SDK_INT >= 29) {
                val contentCaptureSession: ContentCaptureSession? = ContentCaptureApi29.sessionOf(rootView)
                if (contentCaptureSession != null) {
                    sessionAdapter = ContentCaptureSessionAdapter(contentCaptureSession, rootView)
                }
            }
            sessionAdapter
        }
        4 -> {
            val chatFragment: ChatFragment = receiver as ChatFragment
            // Every tap first clears a pending pause request, then acts on the audio panel state.
            chatFragment.pauseRequestedState.value = false
            val panelState = chatFragment.playerState.value as AudioPanelState
            if (panelState == AudioPanelIdle) {
                // Idle with a timeline: text-only episodes fetch with FetchMode.usual and others
                // with voiceActing. The navigator then runs a BoundAction of kind 5 for that
                // episode id once resumed. Idle without a timeline does nothing.
                val timeline = chatFragment.audioTimeline
                if (timeline != null) {
                    val fetchMode: FetchMode = if ((timeline.episode as StoryEpisode).isTextOnly()) FetchMode.usual else FetchMode.voiceActing
                    (timeline.navigator as StoryNavigator).runWhenResumed((timeline.episodeInfo as EpisodeInfo).id(), BoundAction(5, timeline, fetchMode))
                }
                Unit
            } else if (panelState == AudioPanelLoading) {
                Unit
            } else if (panelState is AudioPanelActive) {
                // Active: play is sent only when the panel is not playing. Null transport controls
                // skip it without error.
                if (!panelState.isPlaying) {
                    val controls: MediaControllerCompat.TransportControls? = chatFragment.getMediaSessionConnection2().transportControls()
                    if (controls != null) {
                        controls.play()
                    }
                }
                Unit
            } else {
                // Any other panel state reaches noMatch, and null is returned only if that call
                // returns.
                WhenBranches.noMatch()
                null
            }
        }
        5 -> {
            val chatFragment: ChatFragment = receiver as ChatFragment
            // Sends play unconditionally, unlike kind 4, which checks the panel state first.
            val controls: MediaControllerCompat.TransportControls? = chatFragment.getMediaSessionConnection2().transportControls()
            if (controls != null) {
                controls.play()
            }
            Unit
        }
        6 -> {
            val chatFragment: ChatFragment = receiver as ChatFragment
            chatFragment.logEpisodeAction("manual")
            Unit
        }
        7 -> {
            val chatFragment: ChatFragment = receiver as ChatFragment
            val controls: MediaControllerCompat.TransportControls? = chatFragment.getMediaSessionConnection2().transportControls()
            if (controls != null) {
                // Sent with null extras. Nothing is sent when transport controls are unavailable.
                controls.sendCustomAction("NEXT_PLAYBACK_RATE", null)
            }
            Unit
        }
        8 -> {
            val chatFragment: ChatFragment = receiver as ChatFragment
            // Sets the flag that kind 4 clears on its next run.
            chatFragment.pauseRequestedState.value = true
            Unit
        }
        9 -> {
            val playbackController: PlaybackController = receiver as PlaybackController
            // reset() runs before the controls are read, so it happens even when no rewind can be
            // sent.
            val controls: MediaControllerCompat.TransportControls? = playbackController.reset().transportControls()
            if (controls != null) {
                controls.rewind()
            }
            Unit
        }
        10 -> {
            val playbackController: PlaybackController = receiver as PlaybackController
            // Same as kind 9 but fast-forwards.
            val controls: MediaControllerCompat.TransportControls? = playbackController.reset().transportControls()
            if (controls != null) {
                controls.fastForward()
            }
            Unit
        }
        11 -> {
            // Kinds 11 and 12 return true only when the current thread's name starts with the
            // given prefix. A thread named any other way yields false.
            val currentThread: Thread = Thread.currentThread()
            currentThread.name.startsWith("Firebase Background Thread #")
        }
        12 -> {
            val currentThread: Thread = Thread.currentThread()
            currentThread.name.startsWith("Firebase Blocking Thread #")
        }
        // True on any thread other than the main looper's.
        13 -> !Looper.getMainLooper().isCurrentThread
        14 -> (receiver as ContextMenuDataSource).data()
        15 -> {
            val holder = receiver as MultiPurposeHolder
            // Deactivates the holder and cancels the renewal job if one exists; with no job only
            // the deactivation happens.
            holder.setActive(false)
            val job = holder.paywallRenewalJob
            if (job != null) {
                job.cancel(null)
            }
            Unit
        }
        16 -> {
            val holder = receiver as MultiPurposeHolder
            val player = holder.player
            // Skips everything when a player exists and its position is exactly 0.
            if (player == null || player.progress.position() != 0L) {
                val currentInfo = holder.episodeInfo
                // Also skips when the info already has index episodeIndex + 1. For example, with
                // episodeIndex 3, info index 4 skips, while info index 3 or no info continues.
                if (currentInfo == null || currentInfo.index() != holder.episodeIndex + 1) {
                    val episodeIndex = holder.episodeIndex
                    val titleInfo = holder.episodeInfo
                    // With no info, the title is empty and subtitle, kind name and source are
                    // null.
                    val title = if (titleInfo != null) titleInfo.title() else ""
                    val subtitleInfo = holder.episodeInfo
                    val subtitle = if (subtitleInfo != null) subtitleInfo.subtitle() else null
                    val kindInfo = holder.episodeInfo
                    val kindName = if (kindInfo != null) kindInfo.kind()?.name else null
                    val sourceInfo = holder.episodeInfo
                    val source = if (sourceInfo != null) sourceInfo.source() else null
                    Analytics.track(ContentViewEvent(episodeIndex, title, subtitle, kindName, "video", source, false, false, null))
                    // The new job is stored in paywallRenewalJob, the field that kind 15 cancels.
                    holder.paywallRenewalJob = CoroutineBuilders.launch(
                        LifecycleScopes.scopeOf(holder.lifecycle), null, null, HolderSuspendBlock(holder, null, 1), 3
                    )
                }
            }
            Unit
        }
        17 -> {
            (receiver as AccountDeletionManager).getReadyUserId()
        }
        18 -> {
            val invalidator = receiver as FocusInvalidator
            val invalidatedTargets = invalidator.invalidatedTargets
            val pendingNodes = invalidator.pendingNodes
            val focusOwner = invalidator.focusOwner
            // With no active target, every pending node is marked Inactive.
            val active = focusOwner.activeTarget()
            if (active == null) {
                // Walk every occupied slot of the pending set
                val elements = pendingNodes.elements
                val metadata = pendingNodes.metadata
                // A metadata array shorter than 2 gives a negative lastIndex and skips the scan.
                val lastIndex = metadata.size - 2
                if (lastIndex >= 0) {
                    var i = 0
                    while (true) {
                        var slot = metadata[i]
                        // When this whole-word test equals the mask, no slot of the word is
                        // visited.
                        if ((slot.inv() shl 7 and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            // This is 8 for each word before lastIndex and 7 for the lastIndex
                            // word. For example, with lastIndex 2, i = 0 gives (-2).inv() = 1, and
                            // ushr 31 gives 0, so 8. With i = 2, 0.inv() = -1, and ushr 31 gives
                            // 1, so 7.
                            val slotCount = 8 - ((i - lastIndex).inv() ushr 31)
                            for (j in 0 until slotCount) {
                                // Bytes are read lowest first, one per slot. A byte below 128
                                // makes elements[i*8 + j] be set Inactive.
                                if ((slot and 0xffL) < 128L) {
                                    (elements[(i shl 3) + j] as FocusableNode).applyStatus(FocusStatus.Inactive)
                                }
                                slot = slot shr 8
                            }
                            if (slotCount != 8) {
                                // Only the lastIndex word is shorter than 8, so the scan ends
                                // after it.
                                break
                            }
                        }
                        if (i == lastIndex) {
                            break
                        }
                        i++
                    }
                }
            } else if (active.isAttached) {
                // Reached only with an attached active target. A detached one goes straight to the
                // clean-up below, so its pending nodes get no new status. An invalidated target is
                // refreshed first.
                if (invalidatedTargets.contains(active)) {
                    active.invalidateFocusState()
                }
                // Read after the refresh, so ancestors receive the updated status.
                val activeStatus: FocusStatus = active.focusStatus()
                if (!active.node.isAttached) {
                    InternalChecks.fail("visitAncestors called on an unattached node")
                }
                // Walks up from the active node. Within a layout node it follows node.parent, then
                // moves to the parent layout node starting at its tail.
                var node: ModifierNodeEntry? = active.node
                var layoutNode = NodeLookup.layoutNodeOf(active)
                var focusTargetCount: Int = 0
                while (layoutNode != null) {
                    // Layout nodes whose head aggregate has none of the 0x1400 bits are skipped
                    // without walking their nodes.
                    if ((layoutNode.nodes.head.aggregateKindSet and 0x1400) != 0) {
                        while (node != null) {
                            val kindSet = node.kindSet
                            if ((kindSet and 0x1400) != 0) {
                                if ((kindSet and 0x400) != 0) {
                                    // Counts nodes carrying the 0x400 bit, the active node
                                    // included when it has that bit.
                                    focusTargetCount++
                                }
                                if (node is FocusableNode && pendingNodes.contains(node)) {
                                    // For example, the active node itself makes the count 1 and
                                    // keeps activeStatus. A higher node with the 0x400 bit raises
                                    // the count to 2 and gets ActiveParent. A node seen before any
                                    // counted one has count 0 and also gets activeStatus.
                                    if (focusTargetCount <= 1) {
                                        node.applyStatus(activeStatus)
                                    } else {
                                        node.applyStatus(FocusStatus.ActiveParent)
                                    }
                                    // Removed here, so the scan below marks only the nodes off the
                                    // ancestor path as Inactive.
                                    pendingNodes.remove(node)
                                }
                            }
                            node = node.parent
                        }
                    }
                    layoutNode = layoutNode.parentNode()
                    // A null parent ends the walk; otherwise node restarts at the new layout
                    // node's tail.
                    node = if (layoutNode != null) layoutNode.nodes.tail else null
                }
                // Walk every occupied slot of the pending set
                val elements = pendingNodes.elements
                val metadata = pendingNodes.metadata
                // Runs after ancestors were removed, so only the nodes not reached above become
                // Inactive.
                val lastIndex = metadata.size - 2
                if (lastIndex >= 0) {
                    var i = 0
                    while (true) {
                        var slot = metadata[i]
                        if ((slot.inv() shl 7 and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            val slotCount = 8 - ((i - lastIndex).inv() ushr 31)
                            for (j in 0 until slotCount) {
                                if ((slot and 0xffL) < 128L) {
                                    (elements[(i shl 3) + j] as FocusableNode).applyStatus(FocusStatus.Inactive)
                                }
                                slot = slot shr 8
                            }
                            if (slotCount != 8) {
                                break
                            }
                        }
                        if (i == lastIndex) {
                            break
                        }
                        i++
                    }
                }
            }
            // Focus is cleared when no target is active after the update or when the root target
            // ended up Inactive.
            if (focusOwner.activeTarget() == null || focusOwner.rootTarget.focusStatus() == FocusStatus.Inactive) {
                focusOwner.clearFocus()
            }
            // Both sets are emptied and isScheduled is reset, whichever path ran.
            invalidatedTargets.clear()
            pendingNodes.clear()
            invalidator.isScheduled = false
            Unit
        }
        19 -> {
            FocusSearch.findTarget((receiver as FocusNodeOwner).targetNode)
        }
        20 -> {
            val paywallDialogFragment: PaywallDialogFragment = receiver as PaywallDialogFragment
            val arguments = paywallDialogFragment.arguments
            // A missing arguments bundle or entry id posts nothing.
            val entryId: String? = if (arguments == null) null else arguments.getString("ARG_ENTRY_ID")
            if (entryId != null) {
                val fragmentManager = paywallDialogFragment.parentFragmentManager
                val result: Bundle = Bundle()
                result.putString("entry_id", entryId)
                result.putString("close_reason", "USER_DISMISSED")
                // Posted on the parent fragment manager under key google_paywall_close, with
                // entry_id and close_reason USER_DISMISSED.
                fragmentManager.setFragmentResult("google_paywall_close", result)
            }
            Unit
        }
        21 -> {
            val paywallDialogFragment: PaywallDialogFragment = receiver as PaywallDialogFragment
            // dismiss() after state is saved throws IllegalStateException, so the call is skipped
            // then and the dialog stays.
            if (!paywallDialogFragment.isStateSaved) {
                paywallDialogFragment.dismiss()
            }
            Unit
        }
        22 -> {
            (receiver as BannerPresenter).hide()
            Unit
        }
        23 -> {
            val continuation = (receiver as PendingSnackbar).continuation
            // Resumes with ActionPerformed only while the continuation's state is a SegmentMarker;
            // any other state leaves it untouched. Kind 24 does the same.
            if (continuation.state() is SegmentMarker) {
                continuation.resumeWith(Result.success(SnackbarActionResult.ActionPerformed))
            }
            Unit
        }
        24 -> {
            val continuation = (receiver as PendingSnackbar).continuation
            if (continuation.state() is SegmentMarker) {
                continuation.resumeWith(Result.success(SnackbarActionResult.ActionPerformed))
            }
            Unit
        }
        25 -> {
            val controller = receiver as LessonCoverController
            // Kinds 25 and 26 post the same CoverUpdate(false, DEFAULT).
            controller.events.post(CoverUpdate(false, CoverKind.DEFAULT))
            Unit
        }
        26 -> {
            val controller = receiver as LessonCoverController
            controller.events.post(CoverUpdate(false, CoverKind.DEFAULT))
            Unit
        }
        27 -> {
            val session = receiver as ConnectionSession
            // The scope is cancelled before config() runs, and the channel is closed last.
            ScopeCancellation.cancel(session.coroutineScope, null)
            session.config()
            session.connectionManager.channel.close()
            Unit
        }
        28 -> {
            (receiver as CoverActionHandler).release()
            Unit
        }
        else -> {
            // Every kind not matched above, negative values and values past 28 included, runs this
            // search-history branch.
            val searchViewModel: SearchViewModel = receiver as SearchViewModel
            val content = (searchViewModel.stateFlow.value as SearchUiState).content
            val suggestions: SuggestionsContent? = content as? SuggestionsContent
            // Only suggestions content with at least one item continues; other content or an empty
            // list does nothing.
            if (suggestions != null && !suggestions.items.isEmpty()) {
                val history: SearchHistory = searchViewModel.historyRepository as SearchHistory
                // Holding history.lock keeps the pending-query read and the three updates together
                // against other code that locks on it.
                synchronized(history.lock) {
                    val pendingQuery: String? = history.pendingQuery
                    if (pendingQuery != null) {
                        history.remember(pendingQuery)
                        val empty = CollectionsKt2.EMPTY
                        // The pending query is saved with an empty list, and results are set to
                        // that same empty value.
                        history.save(PersistentRecentSearchStore.RecentSearchRecord(pendingQuery, empty))
                        history.results.updateState(null, empty)
                    }
                }
            }
            Unit
        }
    }

    private companion object {
        /**
         * Metadata only. Kinds not listed fall back to ChatFragment and the onAudioTopButtonTap
         * name and signature.
         */
        fun ownerOf(kind: Int): Class<*> = when (kind) {
            5, 6, 7, 8 -> ChatFragment::class.java
            14 -> ContextMenuDataSource::class.java
            20, 21 -> PaywallDialogFragment::class.java
            23, 24 -> PendingSnackbar::class.java
            else -> ChatFragment::class.java
        }

        fun nameOf(kind: Int): String = when (kind) {
            5 -> "onAudioPanelPlay"
            6 -> "onAudioPanelPause"
            7 -> "onAudioPanelCycleSpeed"
            8 -> "onAudioPanelCollapse"
            14 -> "data"
            20 -> "reportUserDismissed"
            21 -> "dismissIfSafe"
            23, 24 -> "performAction"
            else -> "onAudioTopButtonTap"
        }

        fun signatureOf(kind: Int): String = when (kind) {
            5 -> "onAudioPanelPlay()V"
            6 -> "onAudioPanelPause()V"
            7 -> "onAudioPanelCycleSpeed()V"
            8 -> "onAudioPanelCollapse()V"
            14 -> "data()Landroidx/compose/foundation/text/contextmenu/data/TextContextMenuData;"
            20 -> "reportUserDismissed()V"
            21 -> "dismissIfSafe()V"
            23, 24 -> "performAction()V"
            else -> "onAudioTopButtonTap()V"
        }

        fun threadCheckName(kind: Int): String = when (kind) {
            12 -> "isBlockingThread"
            13 -> "isNotMainThread"
            else -> "isBackgroundThread"
        }

        fun threadCheckSignature(kind: Int): String = when (kind) {
            12 -> "isBlockingThread()Z"
            13 -> "isNotMainThread()Z"
            else -> "isBackgroundThread()Z"
        }
    }
}

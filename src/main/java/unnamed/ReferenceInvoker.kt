/*
 * Packs many unrelated zero-argument actions into one Function0: invoke switches on caseIndex and
 * casts receiver to whatever type that case needs, so pairing a caseIndex with a receiver of
 * another type fails with a ClassCastException. The secondary constructors only fill the
 * FunctionReferenceImpl metadata (owner class, method name, JVM signature) from caseIndex, and
 * invoke never reads that metadata. Cases cover thread checks, content capture, video controls and
 * playback analytics, focus event delivery, the visible area of the search results, stored read
 * stories, an SDK stop request and auth navigation.
 */
package unnamed

import android.graphics.Rect
import android.os.Build
import android.os.Looper
import android.view.View
import androidx.compose.material3.SnackbarData
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.Executor
import kotlin.coroutines.resume
import kotlin.jvm.internal.FunctionReferenceImpl
import fenbenor.me.R
import fenbenor.me.presentation.fragments.main.SearchFragment
import fenbenor.me.repository.search.PersistentRecentSearchStore.RecentSearchRecord
import fenbenor.me.repository.search.RecentSearchRepository
import fenbenor.me.services.AccountSession
import unnamed.PlayerPlaybackRequest as PlaybackRequest
import unnamed.PlayerPlaybackState as PlaybackState

class ReferenceInvoker(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val caseIndex: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Any?> {

    /**
     * Used for the thread checks: the receiver is always ThreadCheckHolder.checks and the reported
     * name follows caseIndex, 2 giving isBlockingThread, 3 isNotMainThread and any other value
     * isBackgroundThread, matching cases 1 to 3 of invoke.
     */
    constructor(caseIndex: Int) : this(
        0,
        ThreadCheckHolder.checks,
        ThreadChecks::class.java,
        when (caseIndex) {
            2 -> "isBlockingThread"
            3 -> "isNotMainThread"
            else -> "isBackgroundThread"
        },
        when (caseIndex) {
            2 -> "isBlockingThread()Z"
            3 -> "isNotMainThread()Z"
            else -> "isBackgroundThread()Z"
        },
        0,
        caseIndex,
    )

    /**
     * Binds a caller-supplied receiver; the reported owner, name and signature follow caseIndex
     * (11 and 12 SnackbarData.performAction, 19 and 20 the read-stories preferences, 24
     * stopRunningInstance), and every other index reports TextContextMenuHolder.data.
     */
    constructor(receiver: Any?, caseIndex: Int) : this(
        0,
        receiver,
        when (caseIndex) {
            11, 12 -> SnackbarData::class.java
            19, 20 -> ReadStoriesPreferences::class.java
            24 -> ru.fp.sdk.corext.qe::class.java
            else -> TextContextMenuHolder::class.java
        },
        when (caseIndex) {
            11, 12 -> "performAction"
            19 -> "getStoriesReadByUser"
            20 -> "resetStoriesReadByUser"
            24 -> "stopRunningInstance"
            else -> "data"
        },
        when (caseIndex) {
            11, 12 -> "performAction()V"
            19 -> "getStoriesReadByUser()Ljava/util/Set;"
            20 -> "resetStoriesReadByUser()V"
            24 -> "stopRunningInstance()Z"
            else -> "data()Landroidx/compose/foundation/text/contextmenu/data/TextContextMenuData;"
        },
        0,
        caseIndex,
    )

    /**
     * Side-effect-only cases return Unit; the others return a Boolean, a rectangle, a set or a
     * wrapper, and some return null when there is nothing to report.
     */
    override fun invoke(): Any? {
        return when (caseIndex) {
            0 -> {
                val view = receiver as View
                // Content capture is switched on only from API R and a session is looked up only
                // from API Q; the result is null below Q or when no session exists, otherwise the
                // session is wrapped together with the view.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    NetworkUtils.setContentCaptureEnabled(view)
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ContentCaptureCompat.getSession(view)?.let { session ->
                        ContentCaptureWrapper(session, view)
                    }
                } else {
                    null
                }
            }
            // Cases 1 and 2 rest only on the thread's name, and the prefix match is
            // case-sensitive.
            1 -> Thread.currentThread().name.startsWith("Firebase Background Thread #", false)
            2 -> Thread.currentThread().name.startsWith("Firebase Blocking Thread #", false)
            // True on any thread that is not the main looper's thread, including threads that have
            // no looper.
            3 -> !Looper.getMainLooper().isCurrentThread
            4 -> (receiver as TextContextMenuHolder).getData()
            5 -> {
                val fragment = receiver as FullScreenVideoFragment
                // Hiding the controls and cancelling the job stored by case 6 stops a pending
                // playback start; a null videoJob leaves nothing to cancel.
                fragment.setControlsVisible(false)
                fragment.videoJob?.cancel(null)
                Unit
            }
            6 -> {
                val fragment = receiver as FullScreenVideoFragment
                val player = fragment.activePlayer
                // Playback starts only when there is no player or its position is not zero, and
                // only when the analytics helper is missing or reports an episode number other
                // than episodeIndex + 1; with episodeIndex 2, a helper reporting 3 skips the whole
                // block. When it runs, the event is sent with isPlusModifier null, so no plus flag
                // is added, and the new job is kept in videoJob so case 5 can cancel it.
                if (player == null || player.position.current() != 0L) {
                    val helper = fragment.analyticsHelper
                    if (helper == null || helper.episodeNumber() != fragment.episodeIndex + 1) {
                        Toast2.launchEvent(
                            ReadEpisodeEvent(
                                episode = fragment.episodeIndex,
                                traceId = fragment.analyticsHelper?.traceId() ?: "",
                                title = fragment.analyticsHelper?.title(),
                                subtitle = fragment.analyticsHelper?.category()?.name,
                                articleType = "video",
                                format = fragment.analyticsHelper?.format(),
                                isSave = false,
                                isPlay = false,
                                isPlusModifier = null,
                            )
                        )
                        fragment.videoJob = Coroutines.launch(
                            Coroutines.getOrCreateScope(fragment.lifecycle),
                            null,
                            null,
                            PlaybackStartCoroutine(fragment, null, 1),
                            3,
                        )
                    }
                }
                Unit
            }
            7 -> AccountSession.current()
            8 -> AccountSession.snapshotCurrentUser()
            9 -> {
                // Sends focus events to the event nodes after focus targets have changed.
                val holder = receiver as FocusTraversal
                val owners = holder.targetNodes
                val afterBounds = holder.eventNodes
                val interactableNode = holder.focusController
                val nodes = interactableNode.activeTarget()
                if (nodes == null) {
                    // Every event node still in the set is told that it is inactive.
                    val elements = afterBounds.elements
                    val metadata = afterBounds.metadata
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var i = 0
                        while (true) {
                            var slot = metadata[i]
                            // Metadata holds one byte per slot, eight to a Long, and a byte below
                            // 128 marks a slot with an element at index group * 8 + slot, so slot
                            // 5 of group 2 is elements[21]. A group is skipped when every byte has
                            // its top bit set and the next bit clear. count is 8 for groups before
                            // lastIndex and 7 at lastIndex, because (i - lastIndex).inv() is
                            // negative only when i equals lastIndex; with lastIndex 3 and i 3,
                            // count is 7 and the scan stops.
                            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                val count = 8 - ((i - lastIndex).inv() ushr 31)
                                for (j in 0 until count) {
                                    if ((slot and 0xffL) < 128L) {
                                        (elements[(i shl 3) + j] as FocusEventSink).onFocusEvent(FocusState.Inactive)
                                    }
                                    slot = slot shr 8
                                }
                                if (count != 8) {
                                    break
                                }
                            }
                            if (i == lastIndex) {
                                break
                            }
                            i++
                        }
                    }
                } else if (nodes.isAttached) {
                    // A target still in the pending target set has invalidateFocus called before
                    // focusState is read, so the delivered state is read after that call.
                    if (owners.contains(nodes)) {
                        nodes.invalidateFocus()
                    }
                    val result = nodes.focusState()
                    if (!nodes.node.isAttached) {
                        Errors.throwIllegalState("visitAncestors called on an unattached node")
                    }
                    // The walk climbs from the target through its parents, then through each
                    // parent layout node's chain from its tail, passing over a layout node whose
                    // head aggregateChildKindSet has neither bit of 0x1400. focusTargetCount
                    // counts visited nodes with bit 0x400: a sink reached while it is at most 1
                    // gets the target's own state, and a sink above a second counted node gets
                    // ActiveParent. Each notified sink leaves the event set, so none gets two
                    // events and the scan below reaches only the rest.
                    var ancestor: HandlerNode? = nodes.node
                    var layoutNode: LayoutNode? = LayoutHelpers.getLayoutNode(nodes)
                    var focusTargetCount = 0
                    while (layoutNode != null) {
                        if ((layoutNode.nodes.head.aggregateChildKindSet and 0x1400) != 0) {
                            while (ancestor != null) {
                                val kindSet = ancestor.kindSet
                                if ((kindSet and 0x1400) != 0) {
                                    if ((kindSet and 0x400) != 0) {
                                        focusTargetCount++
                                    }
                                    if (ancestor is FocusEventSink && afterBounds.contains(ancestor)) {
                                        if (focusTargetCount <= 1) {
                                            ancestor.onFocusEvent(result)
                                        } else {
                                            ancestor.onFocusEvent(FocusState.ActiveParent)
                                        }
                                        afterBounds.remove(ancestor)
                                    }
                                }
                                ancestor = ancestor.parent
                            }
                        }
                        layoutNode = layoutNode.parentLayoutNode()
                        ancestor = layoutNode?.nodes?.tail
                    }
                    // Event nodes that were not reached above become inactive.
                    val elements = afterBounds.elements
                    val metadata = afterBounds.metadata
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var i = 0
                        while (true) {
                            var slot = metadata[i]
                            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                val count = 8 - ((i - lastIndex).inv() ushr 31)
                                for (j in 0 until count) {
                                    if ((slot and 0xffL) < 128L) {
                                        (elements[(i shl 3) + j] as FocusEventSink).onFocusEvent(FocusState.Inactive)
                                    }
                                    slot = slot shr 8
                                }
                                if (count != 8) {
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
                // Focus is reset, after all events are sent, when no target is active any more or
                // the root ended up Inactive.
                if (interactableNode.activeTarget() == null || interactableNode.rootNode.focusState() == FocusState.Inactive) {
                    interactableNode.resetFocus()
                }
                // Both sets are emptied and the scheduled flag cleared at the end, so the next
                // pass starts from empty sets with the flag down.
                owners.clear()
                afterBounds.clear()
                holder.invalidationScheduled = false
                Unit
            }
            10 -> StateLookups.resolve((receiver as SessionStateHolder).state)
            11, 12 -> {
                // A snackbar's action: its waiting show call resumes with ActionPerformed.
                (receiver as SnackbarData).performAction()
                Unit
            }
            13, 14 -> {
                val task = receiver as PlaybackRequester
                // Cases 13 and 14 both send the same request, built from false and
                // PlaybackState.Idle.
                task.requests.send(PlaybackRequest(false, PlaybackState.Idle))
                Unit
            }
            15 -> {
                (receiver as PaywallOrAdsDialog).onDismiss()
                Unit
            }
            16 -> {
                (receiver as CoverClickListener).handleClick()
                Unit
            }
            17 -> {
                val vm = receiver as SearchSuggestionsController
                val suggestions = vm.uiState.value.content as? SearchSuggestionsState
                // Runs only while suggestions are shown: under the store's lock the current query,
                // if any, is removed and added back as a record with no results, and the live
                // results become an empty list, so code taking the same lock never sees these
                // steps half done.
                if (suggestions != null && suggestions.items.isNotEmpty()) {
                    val store = vm.searchRepository as RecentSearchRepository
                    synchronized(store.lock) {
                        val current = store.currentQuery
                        if (current != null) {
                            store.removeQuery(current)
                            store.addRecord(RecentSearchRecord(current, emptyList()))
                            store.results.value = emptyList()
                        }
                    }
                }
                Unit
            }
            18 -> {
                // Visible part of the result list, clipped by the window frame,
                // the bottom navigation panel and the keyboard.
                val fragment = receiver as SearchFragment
                // Returns null when the binding is gone, the list is not attached or shown, its
                // screen bounds or the window frame are unknown or empty, or they do not overlap.
                // The overlap's bottom then drops to the smallest of its own bottom, the bottom
                // panel's top (only while shown with alpha above 0) and the root bottom minus the
                // inset height; overlap 100 to 1800 with the panel top at 1700 and no inset gives
                // 100 to 1700, and a clip at or above the top gives null.
                val binding = fragment.binding ?: return null
                val rv = binding.recyclerView as RecyclerView
                if (rv.isAttachedToWindow && rv.isShown) {
                    val root = rv.rootView
                    val listRect = ComposeHelpers.screenBounds(rv) ?: return null
                    val contentRect = if (root.isAttachedToWindow) {
                        val rectDScala = Rect()
                        root.getWindowVisibleDisplayFrame(rectDScala)
                        if (!rectDScala.isEmpty) RectD(rectDScala.left.toDouble(), rectDScala.top.toDouble(), rectDScala.right.toDouble(), rectDScala.bottom.toDouble()) else null
                    } else null
                    if (contentRect == null) return null
                    val visibleContentBottom = root.findViewById<View>(R.id.white_fragment_bottom_navigation_with_banner)?.let { panel ->
                        if (!panel.isShown || !(panel.alpha > 0.0f)) null else panel
                    }?.let { panel ->
                        ComposeHelpers.screenBounds(panel)?.top
                    }
                    val imeBottom = ViewCompat.getRootWindowInsets(root)?.takeIf { it.impl.isVisible(8) }?.impl?.insets(8)?.bottom?.takeIf { it > 0 }?.let { imeHeight ->
                        ComposeHelpers.screenBounds(root)?.let { dVar ->
                            (dVar.bottom - imeHeight)
                        }
                    }
                    var rgCrop = listRect.takeUnless {
                        it.width() <= 0.0 || it.height() <= 0.0 || contentRect.width() <= 0.0 || contentRect.height() <= 0.0
                    }?.let { listRect ->
                        val rgIntersection = RectD(
                            java.lang.Math.max(listRect.left, contentRect.left),
                            java.lang.Math.max(listRect.top, contentRect.top),
                            java.lang.Math.min(listRect.right, contentRect.right),
                            java.lang.Math.min(listRect.bottom, contentRect.bottom),
                        )
                        if (!(rgIntersection.width() > 0.0) || !(rgIntersection.height() > 0.0)) null else rgIntersection
                    }
                    if (rgCrop != null) {
                        val candidateTops = arrayOf<Double?>(rgCrop.bottom, visibleContentBottom, imeBottom)
                        val lowestClip = candidateTops.asSequence().filterNotNull().minOrNull()
                        val clippedRect = RectD(rgCrop.left, rgCrop.top, rgCrop.right, lowestClip ?: rgCrop.bottom)
                        if (clippedRect.width() > 0.0 && clippedRect.height() > 0.0) {
                            return clippedRect
                        }
                    }
                }
                null
            }
            19 -> {
                val prefs = (receiver as ReadStoriesPreferences).prefs
                val empty = emptySet<String>()
                // A missing key yields the given empty set, and a null result falls back to it
                // too, so this case never returns null.
                prefs.getStringSet("storiesReadByUser", empty) ?: empty
            }
            20 -> {
                val editor = (receiver as ReadStoriesPreferences).prefs.edit()
                editor.remove("storiesReadByUser")
                // apply writes to disk without waiting, while reads through the same preferences
                // see the removal at once.
                editor.apply()
                Unit
            }
            21 -> {
                val locator = receiver as SearchSuggestionsScreen
                locator.reload()
                Unit
            }
            22 -> {
                // dispatchUpgradeStarted is handed to the environment's executor instead of being
                // called directly, so that executor decides which thread runs it.
                val holder = receiver as LegacyBillingService
                (holder.environment.executors.executor as Executor).execute(
                    Runnable { holder.dispatchUpgradeStarted() },
                )
                Unit
            }
            23 -> {
                ((receiver as ru.fp.sdk.corext.dm).b as LazyValue).value as ru.fp.sdk.corext.z2
                null
            }
            24 -> {
                val delegate = receiver as ru.fp.sdk.corext.qe
                var stopped = true
                // Returns true only when the current state is ACTIVE: then the state holder's
                // fields are set to STOPPED and o7.c before the block is launched on
                // Main.immediate. Any other state is passed through v0, nothing is launched and
                // the result is false.
                val value = (delegate.a.e.value as ru.fp.sdk.corext.v0).a.a.value as ru.fp.sdk.corext.global.e
                if (value != ru.fp.sdk.corext.global.e.ACTIVE) {
                    ru.fp.sdk.corext.v0.b(ru.fp.sdk.corext.v0.a(value))
                    stopped = false
                } else {
                    val state = delegate.a.d.value as ru.fp.sdk.corext.p5
                    state.a.value = ru.fp.sdk.corext.global.e.STOPPED
                    state.c.value = ru.fp.sdk.corext.o7.c
                    val scope = delegate.c.value as ru.fp.sdk.corext.f
                    val block = npi.spay.nv(delegate, null, 3)
                    Coroutines.launch(scope, kotlinx.coroutines.Dispatchers.Main.immediate, null, block, 2)
                }
                stopped
            }
            // Indices 25 to 27 and every unlisted index call back(); only 28 calls finish().
            25, 26, 27 -> {
                (receiver as ru.evtatia.sdk.auth.router.auth.AuthNavigator).back()
                Unit
            }
            28 -> {
                (receiver as ru.evtatia.sdk.auth.router.auth.AuthNavigator).finish()
                Unit
            }
            else -> {
                (receiver as ru.evtatia.sdk.auth.router.auth.AuthNavigator).back()
                Unit
            }
        }
    }
}

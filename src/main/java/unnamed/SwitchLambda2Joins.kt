package unnamed

import fenbenor.me.entities.Section
import fenbenor.me.presentation.fragments.designv2.viewpager.ireading.IReadingFragment

/*
 * More of what SwitchLambda2's kinds name (see SwitchLambda2Targets.kt): where a short name means
 * another thing in the tree (PendingTask, ItemFilter, UserSnapshot, ScreenState, MultiCallback,
 * ChangeListener, ConfigHolder/Config), SwitchLambda2 imports these under that name. Only kind 17
 * is built by the tree; nothing implements the interfaces below.
 */

/** Kind 3: the reading tab's new sections (ReadingSectionsHandler does the same for the tree's observer). */
@Suppress("UNCHECKED_CAST")
fun IReadingFragment.applySections(sections: List<*>, initial: Boolean) =
    setSections(sections as List<Section>, initial)

/** Kind 1: the invite dialog's description text (invite_text, as FriendsFragment binds it). */
val PlaybackControlsBinding.description: Any? get() = imagePlay

/** Kind 10: an item filter; SwitchLambda2 treats a missing one as accepting every item. */
interface ItemAcceptor {
    fun accepts(item: Any?): Boolean
}

/** Kind 14 and the task form of the constructor: a task that the lambda completes. */
interface CompletablePending {
    fun complete(value: Any?): Any?
}

/** Kind 18: the signed-in user's token and provider, as the bonus sync takes them. */
class LoginSnapshot(val token: String, val provider: String?)

/**
 * Kind 18's bonus sync after a fresh sign-in (a suspend block launched in the session's scope):
 * its body, which reconciles the stored bonuses and reports both counts, is not in the tree.
 */
@Suppress("UNUSED_PARAMETER")
class BonusSyncTask(
    private val bonuses: Int,
    private val onBonuses: MultiLambda2,
    completion: kotlin.coroutines.Continuation<*>?,
    private val snapshot: LoginSnapshot,
    private val result: LoginResult,
) : (kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<Unit>) -> Any? {
    override fun invoke(scope: kotlinx.coroutines.CoroutineScope, continuation: kotlin.coroutines.Continuation<Unit>): Any? =
        throw NotImplementedError("lost: the bonus sync after a sign-in")
}

/** Kind 21: a screen state with its list header (null: no header). */
interface HeaderScreenState {
    val header: Any?
}

/**
 * Kind 25's first scroll of the shelves (kind 11 of another version's merged runnable), posted
 * before the list's next draw; its body is not in the tree.
 */
@Suppress("UNUSED_PARAMETER")
class MultiRunnable(
    private val recycler: androidx.recyclerview.widget.RecyclerView,
    private val controller: ShelvesController,
    private val binding: ShelvesBinding,
    private val kind: Int,
) : Runnable {
    override fun run() = throw NotImplementedError("lost: the shelves' first scroll (MultiRunnable $kind)")
}

/**
 * Kind 27's last step of the recomposer's shutdown (kind 28 of the merged callback): once the runner
 * job has completed, the state is ShutDown and the given cause is kept.
 */
@Suppress("UNUSED_PARAMETER")
class RecomposerCloseHandler(
    kind: Int,
    private val scheduler: CompositionScheduler,
    private val cause: Throwable?,
) : (Throwable?) -> Unit {
    override fun invoke(jobCause: Throwable?) {
        synchronized(scheduler.stateLock) {
            scheduler.closeCause = cause
            scheduler.stateFlow.value = SchedulerState.ShutDown
        }
    }
}

/** Kind 28: a listener told of a change. */
interface ValueChangeListener {
    fun onChange(event: ChangeEvent)
}

interface ChangeEvent

/** The last kind: a holder whose config is replaced. */
interface ConfigSlot {
    var config: SlotConfig
}

interface SlotConfig

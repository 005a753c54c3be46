// The decompiled files' names for Compose's state holders (androidx.compose.runtime: MutableState and its kin),
// for pieces of the snapshot system, the content-colour local and the lazy layouts' prefetch-state node.
package unnamed

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.TraversableNode

/** A remembered mutableStateOf(...) as the screens and the merged lambdas cast to it (PurchaseManager's
 *  state flows under this name are kotlinx's MutableStateFlow, imported under it there). */
typealias MutableStateHolder = MutableState<Any?>

/** A remembered selection (the gender chips' selected option), as the chip content casts it. */
typealias MutableValueSource = MutableState<Any?>

/** A state that is only read (a derived or remembered-updated state), as the slide and drag lambdas name it. */
typealias OffsetState = State<Any?>

/** mutableIntStateOf(...)'s state under its own name, which the files here use without an import. */
typealias MutableIntState = androidx.compose.runtime.MutableIntState

/** A drag offset's reset: its float state's value set. */
fun OffsetState.setOffset(value: Float) {
    (this as MutableFloatState).floatValue = value
}

/**
 * The snapshot system's global observers as the copies of the runtime's own code (SingleSubscriptionManager,
 * ResultMapper's write-observer case) reach them; the runtime keeps its lock and lists private. What is put
 * in these lists hears the real snapshot system, through one observer of each kind registered with the
 * runtime's public API when the registry is first used.
 */
object SnapshotRegistry {
    @JvmField val lock = Any()

    /** Observers of applied snapshots: (the changed states, the snapshot). */
    @JvmField var applyObservers: List<Any> = emptyList()

    /** Observers of each state written in the global snapshot. */
    @JvmField var writeObservers: List<Any> = emptyList()

    /** The observer the global snapshot is advanced with; it does nothing. */
    @JvmField val defaultObserver: (Any?) -> Unit = {}

    init {
        Snapshot.registerApplyObserver { changed, snapshot ->
            @Suppress("UNCHECKED_CAST")
            synchronized(lock) { applyObservers }.forEach { (it as (Set<Any>, Snapshot) -> Unit)(changed, snapshot) }
        }
        Snapshot.registerGlobalWriteObserver { state ->
            @Suppress("UNCHECKED_CAST")
            synchronized(lock) { writeObservers }.forEach { (it as (Any) -> Unit)(state) }
        }
    }

    /** Advances the global snapshot: what was written in it is applied, and the apply observers hear of it. */
    @JvmStatic
    fun advanceGlobal(@Suppress("UNUSED_PARAMETER") observer: (Any?) -> Unit) = Snapshot.sendApplyNotifications()
}

/** The content colour's composition local, as the button labels read it: the one the auth flow's surfaces
 *  provide (ContentColors). */
typealias ContentColorHolder = ContentColors

val ContentColors.local: ProvidableCompositionLocal<ColorValue> get() = LOCAL_CONTENT_COLOR

/** The snapshot classes that NestedMutableSnapshot, a copy of the runtime's own, names: the runtime's public ones
 *  (its id set and the members it calls are the runtime's internals). */
typealias MutableSnapshotBase = androidx.compose.runtime.snapshots.MutableSnapshot
typealias SnapshotApplyResult = androidx.compose.runtime.snapshots.SnapshotApplyResult

/** A lazy layout's prefetch state, as the traversable prefetch-state element holds it. */
@OptIn(ExperimentalFoundationApi::class)
typealias PrefetchState = LazyLayoutPrefetchState

/**
 * The node of the traversable prefetch-state element (foundation keeps its own node private): it holds a lazy
 * layout's prefetch state for a traversal by its class's name; not by foundation's key, since foundation casts
 * what it finds under that key to its own node.
 */
@OptIn(ExperimentalFoundationApi::class)
class PrefetchStateNode : Modifier.Node(), TraversableNode {
    var prefetchState: PrefetchState? = null

    override val traverseKey: Any get() = PrefetchStateNode::class.java.name
}

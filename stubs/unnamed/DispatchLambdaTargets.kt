// Stand-in for the library internals (Compose's node coordinator and its layer scope, the semantics owner's change dispatch, a listener registry) that DispatchLambda's library cases call: only the members called.
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection

/** A layout node's coordinator (cases 4 and 10): its tail node, measured size and last layer parameters; nothing implements it. */
interface NodeHolder {
    fun tail(): Modifier.Node
    val measuredSize: IntSize
    var lastShape: Shape?
    var lastClip: Boolean
    var layerParamsApplied: Boolean
    val layoutNode: LayerOwner

    interface LayerOwner {
        fun invalidateLayer()
    }

    /** The graphics-layer scope that a layer block fills. */
    class LayerScope {
        @JvmField var shape: Shape = RectangleShape
        @JvmField var clip: Boolean = false
        @JvmField var outline: Outline? = null
        var size: Size = Size.Unspecified
        @JvmField var layoutDirection: LayoutDirection = LayoutDirection.Ltr
        @JvmField var density: Density = Density(1f)
    }

    companion object {
        @JvmStatic
        val layerScope: LayerScope = LayerScope()
    }
}

/** The semantics owner's change dispatch for a node (case 7): no modifier sets the keys it reports, so nothing is dispatched. */
@Suppress("UNUSED_PARAMETER")
fun ChangeDispatcher.dispatch(node: StateHolder) {}

/** A reference that a listener registry holds (case 14). */
interface ViewModelRef

/** A listener registry: the current reference, its entries and its subscription (case 14); nothing implements it. */
interface ListenerState {
    val current: Any?
    val entries: MutableList<Any?>
    val subscription: Subscription?

    interface Subscription {
        val owner: Owner?
    }

    interface Owner {
        fun release(subscription: Subscription, cause: Throwable?)
    }
}

/** List helpers under the shrinker's name: removeMatching drops the entries the predicate accepts. */
object ListOps {
    @JvmStatic
    fun removeMatching(list: MutableList<Any?>, predicate: (Any?) -> Boolean): Boolean = list.removeAll(predicate)
}

/** Matches the entries that are [ref] itself ([kind] 1). */
class RefMatcher(@JvmField val ref: Any?, @JvmField val kind: Int) : (Any?) -> Boolean {
    override fun invoke(entry: Any?): Boolean = entry === ref
}

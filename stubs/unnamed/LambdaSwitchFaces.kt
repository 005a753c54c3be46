// Stand-in for the library internals (a drag's target and handler, an event dispatcher, a list item's key, a transform block, a registry entry) that LambdaSwitch's library cases 3, 16, 18-23 and 24 call: only the members called; nothing implements them, so those cases never run.
package unnamed

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Offset

/** The faces LambdaSwitch's library cases cast to, under the short names it gives them. */
interface LambdaSwitchFaces {
    /** Case 16: a controller that hands an event to its delegate for a listener. */
    interface Controller {
        val delegate: Delegate

        interface Delegate {
            fun dispatch(event: Event, listener: Listener)
        }
    }

    interface Listener

    interface Event

    /** Case 18: what a drag moves: a channel of deltas (type 0), an anchored offset (type 1) or a callback. */
    interface Layout2 {
        val type: Int
        val target: Any?
    }

    /** Case 18: the drag's direction and orientation. */
    interface DragHandler {
        val reverseDirection: Boolean
        val orientation: Orientation
    }

    /** Case 18, type 0: a channel that takes clamped deltas. */
    interface Series {
        val channel: Any?
        fun clampDelta(delta: Float): Float
    }

    /** Case 18, type 1: an anchored offset, its anchors and its state holder. */
    interface FlowOwner {
        val holder: Holder
        fun offset(): Float
        fun anchors(): Anchors

        interface Holder {
            val owner: OffsetOwner
        }

        interface OffsetOwner {
            val offsetState: MutableFloatState
            val velocityState: MutableFloatState
        }

        interface Anchors {
            val positions: Map<Any?, Float>
        }
    }

    /** Case 19: a list item's key. */
    interface Item {
        val key: Any?
    }

    /** Case 20: what a sorter orders components for. */
    interface ComponentHolder

    /** Case 21: a block applied to a target. */
    interface Transform {
        val block: (TransformTarget, Any?) -> Any?
    }

    /** Case 23: an entry a registry lets go. */
    interface PendingEntry

    /** Case 7: a holder of an observer list. */
    interface ScopeHolder {
        val target: Any?
    }

    /**
     * Case 24: ui-text's font-list adapter and platform resolver (internal to ui-text; the tree's
     * FontResolver is the public FontFamily.Resolver): the async loader's cache and scope, the
     * platform loader's context, the fallback and the platform typeface factory.
     */
    interface FontResolver {
        val asyncLoader: AsyncLoader
        val platformLoader: PlatformLoader
        val fallback: (FontState) -> Any?
        val platformResolver: PlatformResolver

        interface AsyncLoader {
            val cache: TypefaceCache
            val scope: kotlinx.coroutines.CoroutineScope
        }

        interface TypefaceCache {
            val lock: Any?
            val lruCache: Any?
            val permanentCache: Any?
        }

        interface PlatformLoader {
            val context: android.content.Context
        }

        interface PlatformResolver {
            val typefaceFactory: Any?
        }
    }

    /** Case 24: a cached typeface (null for a font that failed to load); the tree's CacheEntry is OkHttp's. */
    class CacheEntry(@JvmField val typeface: Any?)

    /** Case 3: a registry of requests (the tree's PageLoader and PageRequest are other things). */
    interface PageLoader {
        fun register(request: PageRequest)
        fun unregister(request: PageRequest)
    }

    interface PageRequest

    /** Case 18, other types: a callback that takes the delta (the tree's Callback2 is another thing). */
    interface Callback2 {
        val onDelta: (Float) -> Any?
    }

    /** Case 15: a route automaton: its edges, each from a pattern to a route, and the matcher of the current state. */
    interface Route2

    interface CodecConfig {
        val edges: Any?
    }

    interface RouteMatcher {
        fun matches(route: Route2): Boolean
    }

    interface RouteEdge {
        val from: Side
        val to: Side

        interface Side {
            val head: Head
            val tail: Tail
        }

        interface Head {
            fun pattern(): Pattern
        }

        interface Pattern {
            fun accepts(route: Route2): Boolean
        }

        interface Tail {
            fun route(): Route2
        }
    }
}

/** Case 15's state as a triple: the matcher first, the payload second, the edge taken third. */
val ValueTriple.matcher: Any? get() = first

val ValueTriple.payload: Any? get() = second

/** Both halves of a packed offset (x high, y low 32 bits) multiplied by [factor], packed again. */
fun Offset.Companion.times(factor: Float, packed: Long): Long {
    val x = Float.fromBits((packed ushr 32).toInt()) * factor
    val y = Float.fromBits(packed.toInt()) * factor
    return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
}

/** Kotlin's coerceIn under the shrinker's name. */
object MathUtil {
    @JvmStatic
    fun clamp(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)

    /** The lazy list's nearest-items window (IndexWindow): start until end, as Compose's calculateNearestItemsRange makes it. */
    @JvmStatic
    fun rangeOf(start: Int, end: Int): IntRange = start until end
}

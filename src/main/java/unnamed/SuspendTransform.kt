// Names the decompiled unnamed files give library classes.
package unnamed

/** kotlin.reflect's variance of a type projection (TypeProjectionKt's INVARIANT). */
typealias u78 = kotlin.reflect.KVariance

/** kotlinx's scan/runningFold operation: the next accumulated value from the last one and the new element. */
typealias SuspendTransform = suspend (Any?, Any?) -> Any?

/** The same fold operation as TransformingCollector names it. */
typealias AccumulateOperation = suspend (Any?, Any?) -> Any?

/** What LocalIndication provides: foundation's Indication (clickable's node reads it, ThunkFunction0). */
typealias ClickIndication = androidx.compose.foundation.Indication

/** The argument check's failure (foundation's throwIllegalArgumentException): throws IllegalArgumentException with the message. */
object ArgumentErrors {
    @JvmStatic
    fun raise(message: String): Nothing = throw IllegalArgumentException(message)
}

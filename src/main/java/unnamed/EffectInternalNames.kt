@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

// Effect-group names that stand for library internals: the null stand-in that kotlinx's flow operators
// send in place of null (SwitchingCollector hands it on).
package unnamed

object NullSentinels {
    @JvmField
    val NULL_VALUE: Any = kotlinx.coroutines.flow.internal.NULL
}

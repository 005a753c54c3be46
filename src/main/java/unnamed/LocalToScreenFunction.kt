/*
 * Acts as a one-argument function reference that maps a FloatArrayHolder's values to screen
 * coordinates through the receiver node's current TransformScope. When no scope is set or the
 * scope is detached, it does nothing; either way it returns Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

class LocalToScreenFunction(
    val receiver: LegacyPlatformTextInputNode,
) : FunctionReferenceImpl(
    1,
    Intrinsics.Kotlin::class.java,
    "localToScreen",
    "startInput\$localToScreen(Landroidx/compose/foundation/text/input/internal/LegacyPlatformTextInputServiceAdapter\$LegacyPlatformTextInputNode;[F)V",
    0,
), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val values = (p1 as FloatArrayHolder).values
        // The scope is read from the node's state on each call, so later changes to it are seen.
        val transformScope = (this.receiver.transformScopeState as androidx.compose.runtime.MutableState<TransformScope?>).value
        if (transformScope != null && transformScope.isAttached) {
            transformScope.transformToScreen(FloatArrayHolder(values))
        }
        return Unit
    }
}

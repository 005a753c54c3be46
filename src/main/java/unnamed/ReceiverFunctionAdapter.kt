/*
 * Adapts a bound function reference into a two-argument function whose behaviour is chosen by
 * `kind`. Kind 0 renders the receiver as a composable, using the second argument as its int
 * parameter. Any other kind treats the receiver as a scroll target and launches a ScrollCommand in
 * that target's scope.
 */
package unnamed

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.AdaptedFunctionReference
import kotlin.jvm.functions.Function2

class ReceiverFunctionAdapter(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val kind: Int
) : AdaptedFunctionReference(arity, receiver, owner, name, signature, flags), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any {
        when (kind) {
            0 -> {
                (receiver as ComposableHost).render(p1 as Composer, (p2 as Number).toInt())
                return Unit
            }
            1 -> {
                // Kinds 1 and 2 differ only in the last ScrollCommand argument, 2 versus 1. The
                // packed value is read from the first argument, and the second argument must be a
                // Continuation2.
                val value = (p1 as PackedValue).packed
                p2 as Continuation2
                val target = receiver as ScrollTarget
                CoroutineLauncher.launch(target.scopeOwner.scope(), null, null, ScrollCommand(target, value, null, 2), 3)
                return Unit
            }
            else -> {
                val value = (p1 as PackedValue).packed
                p2 as Continuation2
                val target = receiver as ScrollTarget
                CoroutineLauncher.launch(target.scopeOwner.scope(), null, null, ScrollCommand(target, value, null, 1), 3)
                return Unit
            }
        }
    }
}

/*
 * Wraps a remembered ValueState in a new PlayerStateHolder; INSTANCE is one shared one-argument
 * instance of this function.
 */
package unnamed

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class PlayerStateMapperLambda(arity: Int) : Lambda<PlayerStateHolder>(arity), Function1<ValueState<Any>, PlayerStateHolder> {

    override fun invoke(remember: ValueState<Any>): PlayerStateHolder {
        return PlayerStateHolder(remember)
    }

    companion object {
        @JvmField
        val INSTANCE = PlayerStateMapperLambda(1)
    }
}

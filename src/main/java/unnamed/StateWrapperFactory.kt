/*
 * Singleton function that wraps each MutableState it receives in a new StateWrapper.
 */
package unnamed

import androidx.compose.runtime.MutableState as MutableStateHolder

object StateWrapperFactory : Function1<MutableStateHolder<Any?>, Any?> {
    override fun invoke(state: MutableStateHolder<Any?>): Any? {
        return StateWrapper(state)
    }
}

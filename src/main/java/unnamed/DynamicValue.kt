/*
 * Adapts a MutableState to ResolvableValue, and delegates equality and hashing to the wrapped
 * state.
 */
package unnamed

class DynamicValue<T>(
    val state: MutableState<T>,
) : ResolvableValue<T> {
    /**
     * Ignores composerState and returns whatever the state holds at call time, so repeated calls
     * can return different values.
     */
    override fun resolve(composerState: ComposerState): T = state.value

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DynamicValue<*>) return false
        return state == other.state
    }

    override fun hashCode(): Int = state.hashCode()

    override fun toString(): String = "DynamicValueHolder(state=$state)"
}

/*
 * Keeps the last ObservedState it received and forwards each new state to onStateChanged, skipping
 * any update equal to the stored one.
 */
package unnamed

class ObservedStateHolder : StateHolder(), StateObserver {

    /**
     * Must be assigned before the first differing update, because reading an unset lateinit
     * property throws.
     */
    lateinit var onStateChanged: (ObservedState) -> Unit
    var state: ObservedState? = null

    override fun updateState(state: ObservedState) {
        if (this.state != state) {
            this.state = state
            onStateChanged.invoke(state)
        }
    }
}

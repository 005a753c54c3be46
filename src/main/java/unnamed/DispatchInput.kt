/*
 * Lets an input detach from its ScopeOwner. If it was the active input at index -1, control passes
 * to a pending entry or to the fallback, and the board goes idle.
 */
package unnamed

abstract class DispatchInput{
    var dispatcher: ScopeOwner? = null
    var queued = false

    open fun onStateChanged(capture: Boolean) {}

    fun removeFromDispatcher(){
        val owner = dispatcher
        if (owner == null){
            Logger2.Errors.illegalState("This input is not added to any dispatcher.")
            return
        }
        if (!queued) owner.enqueue(this, null)

        val board = owner.board
        val callback = owner.callbacks

        // Only the active input at index -1 resets the board. pendingEntry is preferred over
        // entryAt(-1), and the fallback runs only when both are null.
        if (this == board.activeInput && -1 == board.activeIndex) {
            var l = board.pendingEntry
            if (l == null) {
                l = board.entryAt(-1)
            }
            board.pendingEntry = null
            board.activeIndex = 0
            board.activeInput = null

            if (l == null) {
                (callback.fallback as FallbackAction).runnable.run()
            } else {
                l.dispatch()
            }
            board.state.updateState(null, DispatchState.IDLE)
        }
        queued = false
    }
}

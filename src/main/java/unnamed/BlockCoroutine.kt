/*
 * Runs the block once with the receiver and itself as continuation, after checking the incoming
 * result; if the block suspended, the next resume returns its checked result, and any later resume
 * reports an illegal state and returns null.
 */
package unnamed

internal class BlockCoroutine(
    uncompletedContinuation: Continuation2,
    private val receiver: Continuation2,
    private val block: Function2<Continuation2, Continuation2, Any?>
) : RestrictedContinuationBase(uncompletedContinuation) {
    private var label = 0

    override fun invokeSuspend(o: Any?): Any? {
        when (label) {
            0 -> {
                label = 1
                ResultChecks.throwOnFailure(o)
                return block(receiver, this)
            }
            1 -> {
                label = 2
                ResultChecks.throwOnFailure(o)
                return o
            }
        }
        ErrorReporter.shared.illegalState("This coroutine had already completed")
        return null
    }
}

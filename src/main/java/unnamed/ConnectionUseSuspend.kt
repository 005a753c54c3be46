/*
 * Suspend lambda that runs block on connection through useConnection, wrapped in a ConnectionBlock
 * carrying the transaction and exclusive flags. It is a two-state machine: the first entry starts
 * the call, and a resume returns its result.
 */
package unnamed

class ConnectionUseSuspend(
    a: kotlin.coroutines.Continuation<Any?>,
    val connection: DatabaseHandle,
    val block: (Any?) -> Any?,
    val inTransaction: Boolean,
    val exclusive: Boolean
) : SuspendLambdaBase(2, a), (ScopeHandle, kotlin.coroutines.Continuation<*>) -> Any? {
    var label: Int = 0

    override fun create(o: Any?, completion: kotlin.coroutines.Continuation<Any?>): kotlin.coroutines.Continuation<Any?> =
        ConnectionUseSuspend(completion as kotlin.coroutines.Continuation<Any?>, connection, block, inTransaction, exclusive)

    override fun invoke(p1: ScopeHandle, p2: kotlin.coroutines.Continuation<*>): Any? =
        (create(p1, p2 as kotlin.coroutines.Continuation<Any?>) as ConnectionUseSuspend).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        val COROUTINE_SUSPENDED = SuspendState.COROUTINE_SUSPENDED
        // Label 0 is the first run and label 1 is a resume after suspension. Any other label is
        // reported as an illegal state and yields null.
        when (label) {
            0 -> Errors.throwOnFailure(result)
            1 -> {
                Errors.throwOnFailure(result)
                return result
            }
            else -> {
                Log2.instance.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        val connectionBlock = ConnectionBlock(null, connection, block, exclusive, inTransaction)
        // The label is set before the call so that, if useConnection suspends, the resumed
        // invokeSuspend takes the label-1 branch and returns the result.
        label = 1
        val outcome = connection.`useConnection$room_runtime_release`(inTransaction, connectionBlock, this)
        if (outcome == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        return outcome
    }
}

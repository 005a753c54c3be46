/*
 * Reads holder.gate once, then returns what its execute yields inside coroutineScope.
 */
package unnamed

import kotlinx.coroutines.coroutineScope

class SuspendRunLambda(
    private val holder: RunHolder
) {
    suspend operator fun invoke(): Any? {
        val gate = holder.gate
        return coroutineScope {
            gate.execute()
        }
    }
}

/*
 * A suspend function object that runs the host's primary service when switchingTo is 0 and its
 * secondary service otherwise.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class RunAndNotifyCoroutine(private val host: NotifyHost, private val switchingTo: Int) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (switchingTo) {
            0 -> host.services.primary.run()
            else -> host.services.secondary.run()
        }
    }
}

/*
 * Handles one pointer gesture. It waits for the first down and ignores types other than 1 and 3.
 * It then waits up to the configured timeout for TimeoutBlock to finish. If the timeout fires
 * first, it launches StateLambda on coroutineScope with the shared result value and waits for the
 * pointer to go up. Whatever the outcome, result is set back to false.
 */
package unnamed

import androidx.compose.ui.input.pointer.PointerEventTimeoutCancellationException

class PointerTimeoutCoroutine(
    val coroutineScope: LaunchScope,
    val currentEvent: PressTarget,
) : suspend (PointerScope) -> Unit {
    override suspend fun invoke(pointerInputScope: PointerScope) {
        // The flag is shared with the launched StateLambda, so the finally block can reset what
        // that job sees.
        val result = MutableValues.of(false)
        val timeoutMillis = pointerInputScope.configuration().timeoutMillis()
        val pass = EventPass.Initial
        val down = PointerAwaits.awaitFirstDown(pointerInputScope, 1) as PointerChange
        if (down.type != 1 && down.type != 3) {
            return
        }
        try {
            try {
                // If the block finishes before timeoutMillis, no state job is launched and only
                // the reset in finally runs.
                pointerInputScope.withTimeout(timeoutMillis, TimeoutBlock(pass, null, 1))
            } catch (e: PointerEventTimeoutCancellationException) {
                // No release within the timeout: start the state job, then wait for the pointer to go up.
                Launcher.launch(
                    coroutineScope,
                    null,
                    StartMode.UNDISPATCHED,
                    StateLambda(
                        result,
                        currentEvent,
                        null,
                        8,
                    ),
                    1,
                )
                // A null result means no up change arrived, so there is nothing to consume.
                val up = PointerAwaits.waitForUp(pointerInputScope, pass) as PointerChange?
                up?.consume()
            }
        } finally {
            (result as MutableValueImpl).updateState(null, false)
        }
    }
}

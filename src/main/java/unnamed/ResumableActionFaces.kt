package unnamed

import kotlin.coroutines.Continuation

/*
 * The types of another version that ResumableAction's bodies 0, 1 and 4 cast to, written as the faces the
 * bodies use; nothing in the tree implements them, so those bodies never run.
 */

/** Body 0: a holder whose loader's result the body returns. */
interface LoaderSource {
    val loader: SetLoader
}

/** Body 1: something cleaned up as a step of a state machine. */
interface CleanUpTarget {
    fun cleanUp(continuation: Continuation<*>): Any?
}

/** Body 4: a screen that shows itself and waits until its pending continuation is resumed. */
interface PendingResultHost {
    val uiState: PendingResultUi
    var pendingContinuation: Any?
}

interface PendingResultUi {
    val isShown: Any?
}

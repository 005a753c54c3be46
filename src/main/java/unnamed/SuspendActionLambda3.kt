/*
 * Suspending step that passes the captured event to the handler's sessionStore.
 */
package unnamed

class SuspendActionLambda3(private val handler: SessionResetHandler, private val event: SessionEvent) {
    suspend fun invokeSuspend() {
        handler.sessionStore.invoke(event)
    }
}

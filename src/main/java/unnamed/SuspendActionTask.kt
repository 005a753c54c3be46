/*
 * Runs one of three actions on a CollectSystemIndicesTask, chosen by a fixed mode: start the task,
 * prepare its session and collect its buffered updates, or fetch and return a result.
 */
package unnamed

class SuspendActionTask(
    val collectSystemIndicesTask: CollectSystemIndicesTask,
    val previewProvider: Int,
) : suspend (Any?) -> Any? {

    // previewProvider selects which of the task's actions runs.
    override suspend fun invoke(p1: Any?): Any? {
        return when (previewProvider) {
            0 -> {
                collectSystemIndicesTask.start()
                Unit
            }

            // The session is cast to ComboSession, so another session type throws
            // ClassCastException. Collecting suspends until the updates flow completes.
            1 -> {
                (collectSystemIndicesTask.sessionHolder.session as ComboSession).prepare()
                PlayerScreen.buffered(collectSystemIndicesTask.source().updates(), -1)
                    .collect(
                        ExpiryEmitter(collectSystemIndicesTask, 6)
                    )
                Unit
            }

            else -> {
                val ping = collectSystemIndicesTask.state
                // A terminal state is returned unchanged and fetch is skipped. Any throwable from
                // fetch is returned as an ErrorResult rather than propagated.
                if (ping.current() is TerminalState) {
                    return ping.current()
                }
                try {
                    collectSystemIndicesTask.fetch()
                } catch (getRandomBytesTask: Throwable) {
                    return ErrorResult(getRandomBytesTask, -1)
                }
                collectSystemIndicesTask.result(false) as TaskResult
            }
        }
    }
}

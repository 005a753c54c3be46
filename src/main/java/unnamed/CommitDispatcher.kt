package unnamed

/**
 * What the older poll controller runs once its fragment transaction commits (kind 0 after a removal,
 * 1 after showing the dialog). Its bodies are not in the tree (lost); no controller exists, so it never runs.
 */
class CommitDispatcher(val controller: FirstPollController, val kind: Int) : Runnable {
    override fun run() {
        throw NotImplementedError("lost: the first-poll controller's commit step $kind")
    }
}

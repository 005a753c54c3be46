package app.spay

/**
 * Defers logging: the message is written only when the action is invoked, with no throwable
 * attached.
 */
internal class LogEntryAction(val message: String, val level: Int, val tag: String) : () -> Unit {

    override fun invoke() {
        TinkLogger.log(level, message, tag, null)
    }
}

/*
 * Its fields keep removeAttempt's locals between suspensions. invokeSuspend records the resumed
 * result, sets the sign bit of label and calls removeAttempt again, passing nulls and this
 * continuation.
 */
package unnamed

import kotlin.jvm.internal.Ref

/**
 * Suspension state of [StoryDownloadEngine.removeAttempt].
 */
class SuspendInvokeContinuation(
    val engine: StoryDownloadEngine,
    completion: qz2?,
) : qz2(completion) {
    var key: String? = null
    var otherKey: String? = null
    var flagRef: Ref.BooleanRef? = null
    var value: Any? = null
    var record: DownloadRecord? = null
    var flag: Boolean = false
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return engine.removeAttempt(null, null, this)
    }
}

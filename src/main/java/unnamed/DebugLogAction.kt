package unnamed

import android.util.Log

/** One line of the payment SDK's debug log (tag and message), written when invoked; level 1 is debug, others info. */
class DebugLogAction(
    private val tag: String,
    private val message: String,
    private val level: Int,
) : () -> Unit {
    override fun invoke() {
        if (level == 1) Log.d(tag, message) else Log.i(tag, message)
    }
}

package fenbenor.me.framework

import com.parse.FunctionCallback
import com.parse.ParseException
import unnamed.AppLogger

/**
 * A cloud function's callback: a failure is logged under the function's name; the result goes to
 * [onResult] when one is given.
 */
class ParseCallback(private val functionName: String, private val onResult: ((Any?) -> Unit)?) : FunctionCallback<Any?> {
    override fun done(result: Any?, e: ParseException?) {
        if (e != null) {
            AppLogger.logError("PCloud", "$functionName failed", e)
            return
        }
        onResult?.invoke(result)
    }
}

package unnamed

import com.parse.FunctionCallback
import com.parse.ParseCloud
import com.parse.ParseException

/*
 * ActionHandler's case 24 calls the "resolveInvite" cloud function in the background: Parse's
 * callback (CallbackBridge) hands the result and the failure to the Kotlin handler it wraps.
 */

/** Parse's function callback over a Kotlin handler of (result, failure). */
class CallbackBridge(private val handler: Function2<Any?, ParseException?, Any?>, private val kind: Int) : FunctionCallback<Any?> {
    override fun done(result: Any?, e: ParseException?) {
        handler.invoke(result, e)
    }
}

/** Calls the cloud function [name] in the background; [callback] gets its result or failure. */
fun ParseCloudApi.call(name: String, params: Map<String, Any?>, callback: FunctionCallback<Any?>) {
    ParseCloud.callFunctionInBackground(name, params, callback)
}

package unnamed

import com.google.android.gms.tasks.OnSuccessListener

/** Hands a task's result to [callback] (the Int argument is ignored). */
class SuccessListenerAdapter(
    private val callback: (Any?) -> Unit,
    @Suppress("UNUSED_PARAMETER") variant: Int
) : OnSuccessListener<Any> {
    override fun onSuccess(result: Any) {
        callback(result)
    }
}

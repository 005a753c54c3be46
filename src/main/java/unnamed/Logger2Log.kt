package unnamed

import android.util.Log

/** A debug log line under [tag], as BaseFragmentParent and the other callers of Logger2.log(tag, message) write it. */
fun Failures.Companion.log(tag: String, message: String) {
    Log.d(tag, message)
}

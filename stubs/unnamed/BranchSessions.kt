// Stand-in for the Branch deep-link SDK's session start (its session builder and its logger), which
// the registry does not serve. There is no Branch server here: a session that is started finishes at
// once with no link data and an error saying so, on the caller's thread.
package unnamed

import android.app.Activity
import android.net.Uri
import android.util.Log
import org.json.JSONObject

/** Answers when a Branch session has started: the link's data, or an error without data. */
fun interface BranchReferralListener {
    fun onInitFinished(params: JSONObject?, error: String?)
}

object BranchSessions {
    @JvmStatic
    fun builder(activity: Activity): SessionBuilder = SessionBuilder(activity)

    /** One session start for [activity]: the listener, the link that opened it, a restart flag. */
    class SessionBuilder(val activity: Activity) {
        var callback: BranchReferralListener? = null
        var data: Uri? = null
        var reInit = false

        fun init() {
            BranchLog.debug("init session, reInit=" + reInit + ", data=" + data)
            callback?.onInitFinished(null, "Branch is not available")
        }
    }
}

object BranchLog {
    @JvmStatic
    fun debug(message: String) {
        Log.d("BranchSDK", message)
    }
}

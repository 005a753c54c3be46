package unnamed

import android.app.Activity

/**
 * Deep links that arrive through a link session for [activity]: [referralListener] takes the
 * session's data and, when [payloadParser] finds a link in it and the activity's intent holds no
 * link yet, puts the link in the intent, where the activity's intent handling reads it.
 */
class LinkManager(val activity: Activity) {
    var payloadParser: LinkPayloadParser? = null

    val referralListener = BranchReferralListener { params, error ->
        if (error != null) {
            BranchLog.debug("session without link: " + error)
            return@BranchReferralListener
        }
        val link = payloadParser?.parse(params) ?: return@BranchReferralListener
        val intent = activity.intent
        if (intent != null && intent.data == null) {
            intent.data = link
        }
    }
}

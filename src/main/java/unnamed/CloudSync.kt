package unnamed

import fenbenor.me.services.AccountSession
import org.json.JSONObject

/** Saves stories' progress into the user's profile (AccountSession.updateMap). */
object CloudSync {
    fun putInfo(entries: Map<String, JSONObject>) = AccountSession.updateMap(entries)
}

package message

import org.json.JSONObject

/** A received push: its title, its text and its additional data. */
data class PushMessage(val title: String?, val content: String?, val payload: JSONObject)

package unnamed

import android.net.Uri
import org.json.JSONObject

/**
 * Reads the app link out of the data that a deep-link session delivers: the "$deeplink_path" or,
 * failing that, the "$canonical_url" it was opened with. Null when the data holds neither.
 */
class LinkPayloadParser {
    fun parse(params: JSONObject?): Uri? {
        if (params == null) {
            return null
        }
        for (key in arrayOf("\$deeplink_path", "\$canonical_url")) {
            val value = params.optString(key, "")
            if (value.isNotBlank()) {
                return Uri.parse(value)
            }
        }
        return null
    }
}

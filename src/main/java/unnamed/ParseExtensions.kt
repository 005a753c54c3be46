package unnamed

import com.parse.ParseUser
import org.json.JSONObject

/** Reads of the signed-in user's Parse data. */
object ParseExtensions {
    /** The user's "properties" object as a profile; null when the user has none. */
    @JvmStatic
    fun profileOf(user: ParseUser): UserProfile? = user.getJSONObject("properties")?.let { UserProfile(it) }

    /** The string under key; null when the key is absent or holds JSON null. */
    @JvmStatic
    fun optStringOrNull(json: JSONObject, key: String): String? =
        if (!json.has(key) || json.isNull(key)) null else json.optString(key)
}

/** The user's profile properties (age bin, genres, audience segment). */
class UserProfile(val properties: JSONObject) {
    fun segment(): String? = ParseExtensions.optStringOrNull(properties, "segment")
}

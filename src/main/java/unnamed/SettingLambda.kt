package unnamed

import com.parse.ParseUser

/**
 * A change to a user field that the developer settings set by hand; kind 2 (the only kind made) stores
 * [value] as the user's bonuses.
 */
class SettingLambda(@JvmField val value: Int, @JvmField val kind: Int) : (ParseUser) -> Unit {
    override fun invoke(user: ParseUser) {
        user.put("bonuses", value)
    }
}

package unnamed

import com.parse.ParseUser

/** Reads the Parse user's profile properties as a UserRecord. */
object UserMapper {
    fun toUserRecord(user: ParseUser): UserRecord = UserRecord(user.getJSONObject("properties"))
}

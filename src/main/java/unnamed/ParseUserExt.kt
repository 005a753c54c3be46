package unnamed

import com.parse.ParseUser

/** The upgrade timer's name for the user's A/B test groups. */
object ParseUserExt {
    fun abTestGroups(user: ParseUser): AbTests? = user.getAbTests()
}

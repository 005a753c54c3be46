package fenbenor.me.services

import com.parse.ParseUser

/** The signed-in Parse user, as the offer presenter reads its test group. */
object ParseService {
    fun currentUser(): ParseUser? = ParseUser.getCurrentUser()
}

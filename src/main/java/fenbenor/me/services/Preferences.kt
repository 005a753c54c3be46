package fenbenor.me.services

import com.parse.ParseUser
import org.json.JSONObject
import unnamed.AgeAccess
import unnamed.updateMap

/** The account session's user, age check and progress as the audio service asks for them. */
object Preferences {
    /** The ready session's user; null without one. */
    fun currentUser(): ParseUser? = AccountSession.currentUser()

    /** The age check for content rated [ageLimit] (the story's age rating). */
    fun accessFor(ageLimit: Int?): AgeAccess = AccountSession.checkAgeAccess(ageLimit)

    /** The ready user's id; null without one. */
    fun userId(): String? = AccountSession.currentUserId()

    /** Merges [entries] (story id to progress) into the ready user's progress and saves it. */
    fun saveProgress(entries: Map<String, JSONObject>) = AccountSession.updateMap(entries)
}

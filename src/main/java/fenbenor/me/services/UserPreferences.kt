package fenbenor.me.services

import unnamed.StoryOwner

/** The user's settings as the cover's model reads them: whose age confirmation counts now (the ready account). */
object UserPreferences {
    fun ageConfirmed(): StoryOwner? = AccountSession.currentOwner()
}

package unnamed

import com.parse.ParseUser

/** The signed-in user as the audio service keeps it (the user it loaded the episode for). */
typealias User = ParseUser

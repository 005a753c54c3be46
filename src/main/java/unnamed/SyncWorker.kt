package unnamed

import com.parse.ParseUser
import fenbenor.me.services.AccountDeletionManager

/**
 * MainActivity's lazyHolder value (MainActivityAction 3): around the user sync, before it and once it is done,
 * [update] publishes the signed-in user's state (access, age rating, search identity) again, so that what the
 * sync changed on the user is read.
 */
class SyncWorker {
    fun update() = AccountDeletionManager.publishUserState(ParseUser.getCurrentUser())
}

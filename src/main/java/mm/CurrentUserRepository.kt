// The current user as the older VK log-in waits for it (its short name): the signed-in session's Parse user.
package mm

import com.parse.ParseUser
import fenbenor.me.services.AccountSession

object CurrentUserRepository {
    suspend fun awaitCurrentUser(): ParseUser = AccountSession.loadUser()
}

/*
 * Stores the current session owner in a shared reference, then collects the deduplicated
 * session-holder stream with a SessionCollector that receives the activity and that reference.
 */
package unnamed

import kotlin.jvm.internal.Ref
import fenbenor.me.MainActivity
import fenbenor.me.services.AccountSession
import fenbenor.me.services.getSessionHolder

class ServicesCollectorCoroutine(
    private val activity: MainActivity,
) {
    suspend fun collectServices() {
        val user = Ref.ObjectRef<UserEntity?>()
        user.element = AccountSession.currentOwner()
        AccountSession.getSessionHolder()
            .deduplicated()
            .collect(SessionCollector(activity, user))
    }
}

package unnamed

import kotlin.jvm.internal.Ref
import fenbenor.me.MainActivity
import fenbenor.me.services.AccountDeletionManager

class ServicesCollectorCoroutine(
    private val activity: MainActivity,
) {
    suspend fun collectServices() {
        // Kept in a Ref so SessionCollector works on the same holder.
        val user = Ref.ObjectRef<UserEntity?>()
        user.element = AccountDeletionManager.findUserKey()
        AccountDeletionManager.getSessionHolder()
            .deduplicated()
            .collect(SessionCollector(activity, user))
    }
}

package unnamed

import androidx.lifecycle.ViewModel
import com.parse.ParseUser

/** Keeps the user sync's coordinator across the activity's recreation. */
class UserSyncViewModel : ViewModel() {
    val coordinator = UserSyncCoordinator()
}

enum class SyncResult { APPLIED, SUPERSEDED }

/** One sync of a user: whether the user still needs onboarding, numbered in the order made. */
class UserSyncRequest(val userId: String, val needsOnboarding: Boolean, val serial: Int)

/** The user, language and sync request that MainActivity took together for one user. */
class UserSyncSnapshot(val user: ParseUser, val language: String, val request: UserSyncRequest)

/**
 * Applies the latest sync request per user: a request made before a newer one is SUPERSEDED and
 * changes nothing, so a slow sync never overwrites a newer answer.
 */
class UserSyncCoordinator {
    var lastSerial = 0
    val onboarding = HashMap<String, Boolean>()

    @Synchronized
    fun createRequest(userId: String, needsOnboarding: Boolean): UserSyncRequest {
        lastSerial += 1
        return UserSyncRequest(userId, needsOnboarding, lastSerial)
    }

    @Synchronized
    fun sync(request: UserSyncRequest): SyncResult {
        if (request.serial != lastSerial) {
            return SyncResult.SUPERSEDED
        }
        onboarding[request.userId] = request.needsOnboarding
        return SyncResult.APPLIED
    }

    /** False until a sync for the user was applied. */
    @Synchronized
    fun needsOnboarding(userId: String): Boolean = onboarding[userId] ?: false
}

package unnamed

import android.content.Context
import com.parse.ParseUser
import fenbenor.me.services.AccountSession
import fenbenor.me.services.FirstPollAnswers
import fenbenor.me.services.OnboardingRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * The key OnboardingStoreCache keeps one OnboardingRepository under, and that repository's startup
 * policy: the backend its records belong to and the registration time from which a new user must
 * answer the first poll (null: no poll is required).
 */
data class StoreKey(val accountId: String, val pollRequirement: Long?) {
    /** Users registered before the requirement keep the ordinary startup; an unknown time never skips. */
    fun skipsOnboarding(registeredAtMillis: Long?): Boolean {
        val cutoff = pollRequirement ?: return true
        return registeredAtMillis != null && registeredAtMillis < cutoff
    }

    /** A completed poll continues its start story until that story has been shown. */
    fun startupTypeFor(record: OnboardingRecord): StartupType =
        if (record.localStoryFlowStarted && !record.storyPresented) StartupType.CONTINUE_START_STORY
        else StartupType.ORDINARY_STARTUP
}

/** OnboardingRepository's name for its StoreKey. */
typealias ApplicationKey = StoreKey

/** Where the startup goes once the onboarding state is known. */
enum class StartupKind { ORDINARY_STARTUP, REQUIRED_POLL, CONTINUE_START_STORY }

typealias StartupType = StartupKind

/** OnboardingRepository.resolveStartup's answer: the owner, where to go and the record it was decided from. */
data class StartupInfo(val owner: OnboardingState, val type: StartupType, val content: OnboardingRecord?)

/** The server's view of the owner's poll (OnboardingRepository's name). */
typealias RemotePollState = ServerUserSnapshot

/** The server registration time the repository decides onboarding by. */
val OnboardingRecord.snapshotVersion: Long? get() = serverCreatedAtMillis

fun OnboardingRecord.isPollCompleted(): Boolean = isSubmissionConfirmed()

/** The lock OnboardingStoreCache hands each OnboardingRepository as its store. */
class ServiceConfig : java.util.concurrent.locks.ReentrantLock()

typealias Lock = ServiceConfig

/** OnboardingRepository's event sink: each onboarding step goes to the app log with its owner. */
class AppTracker {
    operator fun invoke(eventName: String, owner: OnboardingState, value: String?) {
        AppLogger.log("Onboarding", "$eventName owner=${owner.id} value=$value")
    }
}

/** The first poll as the server holds it: the signed-in user's properties and registration time. */
object OnboardingPollApi {
    suspend fun fetchPollState(owner: OnboardingState): RemotePollState {
        val user: ParseUser = AccountSession.loadUser()
        withContext(Dispatchers.IO) { user.fetch<ParseUser>() }
        val properties = user.getJSONObject("properties") ?: JSONObject()
        val genres = properties.optJSONArray("preffered_genres")
        val answers = FirstPollAnswers(
            properties.optString("age_bin"),
            user.getString("sex") ?: "unknown",
            List(genres?.length() ?: 0) { genres!!.getString(it) },
        )
        return RemotePollState(OnboardingState(user.objectId, owner.generation), user.createdAt?.time, answers)
    }

    /** Saves the answers through AccountSession's poll submission, then reads the server state back. */
    suspend fun submitFirstPoll(owner: OnboardingState, answers: FirstPollAnswers, requestId: String): RemotePollState {
        AccountSession.submitFirstPoll(owner, answers)?.await()
        return fetchPollState(owner)
    }
}

package unnamed

import fenbenor.me.MainActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlin.jvm.internal.Ref

/** The owner that MainActivity's session collector last saw (ServicesCollectorCoroutine's name). */
typealias UserEntity = OnboardingOwner

/** The flow without repeats of the same value in a row. */
fun <T> Flow<T>.deduplicated(): Flow<T> = distinctUntilChanged()

/**
 * MainActivity's collector of the ready session: when the session of another owner becomes ready,
 * [user] takes that owner and the activity syncs the user again (its user sync job, which also asks
 * the first poll of a user that needs onboarding), as it does when an account is replaced.
 */
class SessionCollector(
    private val activity: MainActivity,
    private val user: Ref.ObjectRef<UserEntity?>,
) : FlowCollector<ReadySessionState?> {
    override suspend fun emit(value: ReadySessionState?) {
        val owner = value?.let { UserEntity(it.userId, it.generation) }
        if (owner == user.element) return
        user.element = owner
        if (owner != null) {
            Coroutines.launch(activity.lifecycleScope, block = MainActivityJob(activity, null, 1))
        }
    }
}

package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * The developer settings' confirmed "remove user" step as the dialog's Continue button launches it
 * (ActionClickListener case 2, in the fragment's scope): kind 9 runs the fragment's UserHolder
 * (delete the current user on the server, log out, quit). The shrinker merged other suspend lambdas
 * under this name; only kind 9 is known.
 */
class UserSuspendTask(@JvmField val holder: UserHolder, completion: Any?, @JvmField val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            9 -> holder.invoke()
            else -> throw NotImplementedError("lost: UserSuspendTask kind $kind")
        }
    }
}

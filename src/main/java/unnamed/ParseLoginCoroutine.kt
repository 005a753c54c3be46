/*
 * Runs one account step chosen by kind: kind 0 logs in, kind 1 calls ParseUser.becomeInBackground
 * with userName, and any other kind updates CurrentStoryIdProvider.
 */
package unnamed

import com.parse.ParseUser

class ParseLoginCoroutine(val userName: String, val kind: Int) {

    suspend fun invoke(): Any? {
        when (kind) {
            0 -> {
                // The password is userName with "_pass" appended.
                val task = ParseUser.logInInBackground(userName, userName + "_pass")
                // Both Parse cases suspend on TaskAwait.await and return the task's result; the
                // other kinds return Unit.
                return TaskAwait.await(task)
            }
            1 -> {
                val task = ParseUser.becomeInBackground(userName)
                return TaskAwait.await(task)
            }
            else -> {
                CurrentStoryIdProvider.update(userName)
                return Unit
            }
        }
    }
}

package unnamed

import android.app.Activity
import com.parse.ParseUser
import kotlinx.coroutines.CancellationException

/**
 * Ends the Google sign-in (GoogleAuthActivity) as the Yandex one does (SuspendBlock2 case 20): the Parse user is logged in with the
 * "google" auth data, then the activity finishes with RESULT_OK; a failure is reported as an "Authorization
 * error" and the activity finishes with RESULT_CANCELED.
 */
suspend fun Activity.finishWithResult(idToken: String?, userId: String) {
    try {
        ParseUser.logInWithInBackground(AuthMethod.GOOGLE.authType, mapOf("id" to userId, "id_token" to idToken)).await()
        setResult(Activity.RESULT_OK)
        finish()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        launchEvent(ErrorDialogModel(AuthMethod.GOOGLE.authType, e.message.toString()))
        setResult(Activity.RESULT_CANCELED)
        finish()
    }
}

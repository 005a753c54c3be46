/*
 * Hosts the Google sign-in flow: onCreate builds a client that requests email and an ID token and
 * starts its sign-in screen, and onActivityResult reads the returned account. A non-null account
 * id is passed with the token to finishWithResult in a lifecycle-bound coroutine. A null id raises
 * an error event instead, and any exception cancels the result and closes the activity.
 */
package fenbenor.me.presentation.fragments.dialog.googleauth

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.coroutineScope
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import kotlinx.coroutines.launch
import unnamed.ErrorDialogModel
import unnamed.ResultHolder
import unnamed.finishWithResult
import unnamed.launchEvent

class GoogleAuthActivity : AppCompatActivity() {
	val resultHolder =
		ResultHolder()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
			.requestEmail()
			.requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
			.build()

		val mGoogleSignInClient = GoogleSignIn.getClient(this, gso)
		val signInIntent: Intent = mGoogleSignInClient.signInIntent
		// Request code 1000 must match the branch in onActivityResult; results with any other code
		// are ignored.
		startActivityForResult(signInIntent, 1000)
	}


	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		when (requestCode) {
			1000 -> {
				val task = GoogleSignIn.getSignedInAccountFromIntent(data)
				try {
					// Reading task.result throws when sign-in failed or was dismissed, which lands
					// in the catch below.
					val userId: String? = task.result.id
					val idToken: String? = task.result.idToken
					if (userId != null) {
						// The coroutine is tied to the activity lifecycle, so it is cancelled if
						// the activity is destroyed first.
						lifecycle.coroutineScope.launch {
							finishWithResult(
								idToken,
								userId
							)
						}
					} else {
						launchEvent(ErrorDialogModel("google", "userId is null"))
					}
				} catch (e: Exception) {
					Log.d("TAG", "One-tap dialog was closed.")
					setResult(RESULT_CANCELED)
					finish()
				}
			}
		}
	}

}

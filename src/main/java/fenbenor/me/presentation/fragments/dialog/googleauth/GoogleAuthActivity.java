/*
 * Starts Google sign-in as soon as the activity is created and handles what comes back. onCreate
 * builds options that ask for the email and an ID token, then starts the sign-in intent under
 * request code 1000. onActivityResult handles only that same code: it reads the account id and ID
 * token and passes both to a coroutine on the activity's lifecycle scope. A null id is recorded as
 * a tracking event, and any failure while reading the result cancels and closes the activity.
 */
package fenbenor.me.presentation.fragments.dialog.googleauth;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;

import unnamed.CoroutineBuilders;
import unnamed.CoroutineTask2;
import unnamed.HostActivity;
import unnamed.LifecycleExtensions;
import unnamed.MessageChannel;
import unnamed.AbTestAnalytics;
import unnamed.StateValue;
import unnamed.TrackingEvent;

public final class GoogleAuthActivity extends HostActivity {

	public final StateValue authHelper = new StateValue();

	@Override
	public final void onActivityResult(int i, int i2, Intent intent) {
		super.onActivityResult(i, i2, intent);
		// Results for any other request code are left to the superclass.
		if (i != 1000) {
			return;
		}
		Task signedInAccountFromIntent = GoogleSignIn.getSignedInAccountFromIntent(intent);
		signedInAccountFromIntent.getClass();
		try {
			// getResult throws when the sign-in task failed, so a dismissed or failed sign-in goes
			// straight to the catch block.
			String id = ((GoogleSignInAccount) signedInAccountFromIntent.getResult()).getId();
			String idToken = ((GoogleSignInAccount) signedInAccountFromIntent.getResult()).getIdToken();
			if (id != null) {
				CoroutineBuilders.launch(LifecycleExtensions.getCoroutineScope(getLifecycle()), null, null, new CoroutineTask2(this, idToken, id, null, 20), 3);
				return;
			}
			MessageChannel messageChannel = MessageChannel.EMAIL;
			AbTestAnalytics.launchTrack(new TrackingEvent("google", "userId is null"));
		} catch (Exception unused) {
			Log.d("TAG", "One-tap dialog was closed.");
			// 0 is RESULT_CANCELED, which tells the caller that no account was obtained.
			setResult(0);
			finish();
		}
	}

	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		GoogleSignInOptions build = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com").build();
		build.getClass();
		GoogleSignInClient client = GoogleSignIn.getClient(this, build);
		client.getClass();
		Intent signInIntent = client.getSignInIntent();
		signInIntent.getClass();
		startActivityForResult(signInIntent, 1000);
	}
}

/*
 * Runs VK login for the current Parse user and links the resulting token to that user under the
 * "vkontakte" provider. onCreate waits for the current user and, if that user is not linked yet,
 * builds the scope set. It then launches either the installed VK app or the SDK web view, both
 * with request code 282. onActivityResult turns the returned intent into a VkAuthResult, writes
 * the token fields to the auth manager's storage and session, and starts the Parse link before
 * finishing with RESULT_OK. Failures finish with RESULT_CANCELED and may show a toast, and the
 * view model's tokenState carries the access token and user id into the link step.
 */
package fenbenor.me.presentation.fragments.dialog.vkbanners

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.parse.ParseUser
import com.vk.api.sdk.exceptions.VKAuthException
import com.vk.api.sdk.ui.VKWebViewAuthActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import ce.TokenDataParser
import ud.VkAuthManagerHolder
import vl.AuthMapHolder
import vl.AuthViewModel
import vd.VkAccessToken
import vd.VkAuthManager
import vd.VkAuthResult
import vd.VkScope
import mm.CurrentUserRepository
import wc.LinkContinuation
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet

class VkontakteAuthActivity : AppCompatActivity() {

    /**
     * Built directly with a null argument rather than through a ViewModel provider, so it is a
     * plain field of this activity instance; onLogin writes the token into its tokenState value.
     */
    private val viewModel: AuthViewModel = AuthViewModel(null)

    companion object {
        const val INITIAL = 0
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        // Groups the two outcomes of a 282 result; both set a result and call finish, so every
        // parsed result closes the activity.
        val callback = object {
            fun onLogin(token: VkAccessToken) {
                // Mutates the current state value in place, and the user id is kept as a string,
                // so a numeric id 12345 becomes "12345" because the auth map holds only strings.
                viewModel.tokenState.value.apply {
                    accessToken = token.accessToken
                    userId = token.userId.toString()
                }
                // The same map goes to linkWithInBackground as the provider auth data and is also
                // wrapped under "authData" for LinkContinuation.
                val authData = mapOf(
                    "id" to viewModel.tokenState.value.userId,
                    "access_token" to viewModel.tokenState.value.accessToken
                )
                val mapHolder = AuthMapHolder(authData)
                val wrappedAuthData = Ref.ObjectRef<Map<String, Map<String, String?>>>()
                wrappedAuthData.element = mapOf("authData" to authData)
                val user = ParseUser.getCurrentUser()
                // Linking runs in the background while setResult and finish follow at once, so the
                // caller gets RESULT_OK before the link completes and any link error is left to
                // LinkContinuation.
                user.linkWithInBackground("vkontakte", authData)
                    .continueWith(LinkContinuation(mapHolder, wrappedAuthData, user, authData, 1))
                this@VkontakteAuthActivity.setResult(Activity.RESULT_OK)
                this@VkontakteAuthActivity.finish()
            }

            fun onLoginFailed(exception: VKAuthException) {
                this@VkontakteAuthActivity.setResult(Activity.RESULT_CANCELED)
                this@VkontakteAuthActivity.finish()
            }
        }

        if (intent != null) {
            val manager = VkAuthManagerHolder
            val authManager = manager.authManager
            val config = manager.config
            val ctx = config.context

            var handled = true
            // Only results for request code 282 are parsed here, and both login paths in onCreate
            // start with that code. Any other code falls through to the finish at the end.
            if (requestCode != 282) {
                handled = false
            } else {
                // Token data is taken, in this order, from a serialized "extra-token-data" extra
                // parsed by TokenDataParser, or null when the intent has no extras, or else from
                // every extra turned into text. For example an Int extra 86400 becomes "86400",
                // and a null extra value becomes the text "null".
                val authTokenData: Map<String, String?>? = when {
                    intent.hasExtra("extra-token-data") ->
                        TokenDataParser.parse(intent.getStringExtra("extra-token-data"))
                    intent.extras == null -> null
                    else -> {
                        val data: MutableMap<String, String?> = HashMap()
                        for (key in intent.extras!!.keySet()) {
                            data[key] = intent.extras!![key].toString()
                        }
                        data
                    }
                }
                // Success needs token data with no "error" key. Any exception while building
                // VkAccessToken is logged and becomes a Failure with code 1, and missing or error
                // data is turned into a Failure by parseError reading the intent.
                val result: VkAuthResult =
                    if (authTokenData != null && authTokenData["error"] == null) {
                        try {
                            VkAuthResult.Success(VkAccessToken(authTokenData))
                        } catch (e: Exception) {
                            Log.e(
                                VkAuthManager::class.java.simpleName,
                                "Failed to get VK token", e
                            )
                            VkAuthResult.Failure(
                                VKAuthException(
                                    "Auth failed due to exception: ${e.message}",
                                    1
                                )
                            )
                        }
                    } else {
                        VkAuthResult.Failure(authManager.parseError(intent))
                    }

                // Both checks are needed. Error data returned with RESULT_OK still fails, and a
                // cancelled result code fails even with a valid token; in that case the result is
                // not a Failure, so the error is parsed again from the intent.
                if (resultCode == Activity.RESULT_OK && result !is VkAuthResult.Failure) {
                    if (result is VkAuthResult.Success) {
                        val token = result.token
                        val storage = authManager.storage
                        // Token fields are flattened to strings before storage: httpsRequired
                        // becomes "1" or "0", and created, expires_in and user_id go through
                        // toString.
                        val tokenData = HashMap<String, String?>()
                        tokenData["access_token"] = token.accessToken
                        tokenData["secret"] = token.secret
                        tokenData["https_required"] = if (token.httpsRequired) "1" else "0"
                        tokenData["created"] = token.created.toString()
                        tokenData["expires_in"] = token.expiresIn.toString()
                        tokenData["user_id"] = token.userId.toString()
                        tokenData["email"] = token.email
                        tokenData["phone"] = token.phone
                        tokenData["phone_access_key"] = token.phoneAccessKey
                        for ((key, value) in tokenData) {
                            storage.put(key, value)
                        }
                        // The session gets the access token and secret before onLogin runs,
                        // because onLogin finishes the activity.
                        manager.session().store(result.token.accessToken, result.token.secret)
                        callback.onLogin(result.token)
                    }
                } else {
                    val failure = result as? VkAuthResult.Failure
                    val err = failure?.exception ?: authManager.parseError(intent)
                    callback.onLoginFailed(err)
                    // A failure without error code and without error text shows no toast
                    val silent = err.c == 0 && err.d.isNullOrEmpty()
                    if (!silent) {
                        Toast.makeText(ctx, 2131952226, Toast.LENGTH_SHORT).show()
                    }
                }
            }

            // The holder is refreshed only when isReady reports true. The return then skips the
            // final finish, since both branches above already finished.
            if (handled && VkAuthManagerHolder.isReady()) VkAuthManagerHolder.refresh()
            if (handled) return
        }

        // Reached for a null intent or any request code other than 282; no result is set, so the
        // caller receives the Activity default, RESULT_CANCELED.
        this@VkontakteAuthActivity.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    lifecycleScope.launch {
        // Suspends inside lifecycleScope, so the login work is cancelled if the activity is
        // destroyed before the user arrives.
        val user = CurrentUserRepository.awaitCurrentUser()
        // The login flow runs only for a user not yet linked to "vkontakte". For a linked user
        // nothing is launched and the activity finishes with RESULT_OK.
        if(!user.isLinked("vkontakte")){
            val activity = this@VkontakteAuthActivity
            val offline = VkScope.OFFLINE
            var scopes: Collection<VkScope> = listOf(offline, VkScope.EMAIL)
            // Fails fast when the VK SDK has not been initialized
            VkAuthManagerHolder.authManager
            // The app id is read from the current session config, and if that throws,
            // getAppId(activity) is asked instead. A zero from either source aborts with
            // IllegalStateException before anything is launched.
            val appId = try {
                VkAuthManagerHolder.session().config.appId
            } catch (e: Exception) {
                VkAuthManagerHolder.getAppId(activity)
            }
            if (!scopes.contains(offline)) {
                scopes = scopes + offline
            }
            if (appId == 0) {
                throw IllegalStateException("AppId is empty! Find out how to get your appId at https://vk.com/dev/access_token")
            }
            // The set drops duplicate scopes, but its iteration order is unspecified, so the order
            // of scopes sent to either login path may vary.
            val scopeSet = HashSet(scopes)
            val packageManager: PackageManager? = activity.packageManager
            // The VK app counts as installed only when an activity answering SDK_AUTH belongs to
            // com.vkontakte.android. A null package manager, a null list or an empty list selects
            // the web view.
            val activities: List<ResolveInfo>? = packageManager?.queryIntentActivities(
                Intent("com.vkontakte.android.action.SDK_AUTH", null),
                PackageManager.MATCH_DEFAULT_ONLY
            )
            var vkAppInstalled = false
            if (activities != null && !activities.isEmpty()) {
                for (info in activities) {
                    if (info.activityInfo.packageName == "com.vkontakte.android") {
                        vkAppInstalled = true
                        break
                    }
                }
            }
            if (vkAppInstalled) {
                // Log in through the installed VK app
                val authIntent = Intent("com.vkontakte.android.action.SDK_AUTH", null)
                authIntent.setPackage("com.vkontakte.android")
                // The app path sends the scopes as one comma-joined string together with
                // revoke=true. It shares the redirect and request code 282 with the web path, so
                // onActivityResult parses either.
                val extras = Bundle()
                extras.putInt("client_id", appId)
                extras.putBoolean("revoke", true)
                extras.putString("scope", scopeSet.joinToString(","))
                extras.putString("redirect_url", "https://oauth.vk.com/blank.html")
                authIntent.putExtras(extras)
                activity.startActivityForResult(authIntent, 282)
            } else {
                // Fall back to the web view login
                val webIntent = Intent(activity, VKWebViewAuthActivity::class.java)
                val params = Bundle()
                params.putInt("vk_app_id", appId)
                // The web view gets enum names instead, so the scopes OFFLINE and EMAIL become a
                // list of those two names in set order.
                params.putStringArrayList("vk_app_scope", ArrayList(scopeSet.map { it.name }))
                params.putString("vk_app_redirect_url", "https://oauth.vk.com/blank.html")
                val authIntent = webIntent.putExtra("vk_auth_params", params)
                activity.startActivityForResult(authIntent, 282)
            }
        } else {
            this@VkontakteAuthActivity.setResult(Activity.RESULT_OK)
            this@VkontakteAuthActivity.finish()
        }
    }

    }


}

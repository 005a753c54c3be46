package unnamed

import com.parse.ParseUser
import fenbenor.me.services.AccountSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

/*
 * The developer settings' callbacks under the name (FragmentCallback) the screen gives them, and the session's
 * user listener it registers.
 */

/**
 * 0: a user's object id, shown as the Parse user id. 1 and 2: the picked choice of the episode progress and
 * the native-ads-in-catalog A/B tests (0 "base", 1 "test", any other none), kept under the keys that the
 * screen and the app bar read back.
 */
fun FragmentCallback(fragment: DevSettingsFragment, variant: Int): (Any?) -> Unit = { value ->
    when (variant) {
        0 -> fragment.binding?.parseUserId?.text = value as String
        else -> {
            val key = if (variant == 1) "episodeProgressEnabled" else "nativeAdsInCatalog"
            val choice = when (value as Int) {
                0 -> "base"
                1 -> "test"
                else -> null
            }
            fragment.sharedData2.preferences.edit().putString(key, choice).apply()
        }
    }
}

/** Hands each user that the session becomes ready with to [listener], on the main thread, until the returned job is cancelled. */
fun AccountSession.addUserListener(listener: (ParseUser) -> Any?): JobHandle =
    scope.launch(Dispatchers.Main) {
        accountStates().mapNotNull { it?.user as ParseUser? }.collect { listener(it) }
    }

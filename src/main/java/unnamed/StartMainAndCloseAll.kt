package unnamed

import android.app.Activity
import android.content.Intent
import fenbenor.me.MainActivity

/**
 * Starts the app's main screen (MainActivity) in a fresh task, closing every other screen, and
 * finishes this one (StoryNavigator's close-all, DispatchFunctionReference's kind 6). [byUser]
 * tells whether the user asked for it; nothing in the tree reads it.
 */
@Suppress("UNUSED_PARAMETER")
fun Activity.startMainAndCloseAll(byUser: Boolean) {
    startActivity(
        Intent(this, MainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    )
    finish()
}

@file:JvmName("DevSettingsClicks")

package unnamed

import fenbenor.me.services.AccountSession

/*
 * What the developer settings' click listeners (ClickHandler, ProgressResetClickListener) do after they change
 * the user.
 */

/** Saves the ready user in the background; nothing is saved while no user is ready. */
fun saveCurrentUser(label: String) {
    val user = AccountSession.currentUser() ?: return
    AccountSession.saveInBackground(label, user)
}

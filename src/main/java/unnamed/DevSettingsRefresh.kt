@file:JvmName("DevSettingsRefresh")

package unnamed

import fenbenor.me.services.AccountSession

/** Shows the ready user's listened episodes and bonuses again (0 without a user), as the screen does when it starts. */
fun refresh(fragment: DevSettingsFragment) {
    val binding = fragment.binding ?: return
    val user = AccountSession.currentUser()
    binding.listenedStoriesField.setText((user?.getInt("listenedEpisodes") ?: 0).toString())
    binding.bonusCountField.hint = (user?.getInt("bonuses") ?: 0).toString()
}

// The personal account tab (PersonalAccountFragment.Content): who is signed in, the theme choice, the links and the
// social networks. Each control calls the fragment's action for it (AccountScreenAction's cases, named by what they do).
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import fenbenor.me.R

/**
 * [international] is true for any language but Russian: the Russian networks (VK, OK) are then left out.
 * [themeMode] is 0 dark, 1 light, 2 the system's; a choice goes to [onThemeModeChange] in the same numbering.
 * [onProfileClick] and [onGuestClick] are the fragment's account-state actions, for a tap on a signed-in or a guest
 * header. The two untracked link actions are the guest's agreement links; [onStatusToggle] has no control here.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun PersonalAccountScreen(
    state: AccountState, international: Boolean, themeMode: Int,
    onTermsLink: () -> Any?, @Suppress("UNUSED_PARAMETER") onStatusToggle: () -> Any?,
    onTerms: () -> Any?, onPrivacy: () -> Any?, onDeleteAccount: () -> Any?, onRateApp: () -> Any?,
    onVk: () -> Any?, onTiktok: () -> Any?, onOk: () -> Any?, onYoutube: () -> Any?, onTelegram: () -> Any?,
    onPrivacyLink: () -> Any?, onWriteBook: () -> Any?, onThemeModeChange: (Int) -> Unit,
    onProfileClick: () -> Any?, onGuestClick: () -> Any?, onSignIn: () -> Any?,
) {
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        when (state) {
            is AuthorizedAccountState -> {
                val fields = state.profile.fields
                Text(fields?.displayName ?: state.profile.id, Modifier.fillMaxWidth().clickable { onProfileClick() })
                fields?.email?.let { Text(it) }
            }
            is AnonymousAccountState -> {
                Text(stringResource(R.string.account_anonim), Modifier.fillMaxWidth().clickable { onGuestClick() })
                Button(onClick = { onSignIn() }, Modifier.fillMaxWidth()) { Text(stringResource(R.string.auth_dialog_button_text)) }
                Text(stringResource(R.string.account_i_agree1), Modifier.clickable { onTermsLink() })
                Text(stringResource(R.string.account_i_agree2), Modifier.clickable { onPrivacyLink() })
            }
        }
        HorizontalDivider()
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Chips in the screen's numbering: dark (0), light (1), the system's (2).
            listOf(R.string.account_theme_dark, R.string.account_theme_light, R.string.account_theme_system).forEachIndexed { mode, label ->
                FilterChip(themeMode == mode, onClick = { onThemeModeChange(mode) }, label = { Text(stringResource(label)) })
            }
        }
        HorizontalDivider()
        AccountLinkRow(R.string.account_start_writing_a_book, onWriteBook)
        AccountLinkRow(R.string.rating_dialog_title, onRateApp)
        AccountLinkRow(R.string.account_terms_of_use, onTerms)
        AccountLinkRow(R.string.account_confidentiality, onPrivacy)
        if (state is AuthorizedAccountState) AccountLinkRow(R.string.account_delete_account_info_title, onDeleteAccount)
        HorizontalDivider()
        FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            val networks = listOf("Telegram" to onTelegram, "YouTube" to onYoutube, "TikTok" to onTiktok) +
                if (international) emptyList() else listOf("VK" to onVk, "OK" to onOk)
            for ((name, onClick) in networks) OutlinedButton(onClick = { onClick() }) { Text(name) }
        }
    }
}

@Composable
private fun AccountLinkRow(titleRes: Int, onClick: () -> Any?) =
    Text(stringResource(titleRes), Modifier.fillMaxWidth().clickable { onClick() }.padding(vertical = 12.dp))

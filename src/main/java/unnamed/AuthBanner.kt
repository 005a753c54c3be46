// The sign-in banner that StoryRouter.showAuthBanner shows in AuthBannerDialogFragment (its body is not in the
// tree; written from its callers): AUTH shows the sign-in dialog, CHEEPSUB offers the subscription. Plain Compose.
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import fenbenor.me.R
import ru.evtatia.sdk.guiCompose.theme.AppThemeProvider

/** The banner dialog's theme: the sign-in theme. */
@Composable
fun SikTheme(content: @Composable () -> Unit) = AppThemeProvider(content = content)

/** The banner of [type]: its offer button opens the sign-in (AUTH) or the subscription paywall (CHEEPSUB), then closes. */
@Composable
fun AuthBanner(type: PlaybackEvent, onDismiss: () -> Unit) {
    // AUTH is the project's own sign-in dialog (AuthDialog: title, social buttons, log-in route).
    if (type == PlaybackEvent.AUTH) {
        AuthDialog(onDismiss = onDismiss, onAuth = onDismiss)
        return
    }
    val router: StoryRouter by rememberInstance()
    Column(
        Modifier.fillMaxWidth().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(stringResource(R.string.sub_if_you_wanna_listen))
        Button(onClick = { router.openPurchase(null, PurchasePlace("auth banner"), {}); onDismiss() }, Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.paywall_checkout_subscription))
        }
        TextButton(onClick = onDismiss) { Text(stringResource(android.R.string.cancel)) }
    }
}

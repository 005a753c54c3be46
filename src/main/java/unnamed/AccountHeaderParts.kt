// The pieces AccountSection's account header uses: its own account state (a signed-in user with nothing shown, or a
// guest account with a name, body and avatar), the session's user id and sign-in state, a look-up in the current
// container, the pending-purchase notice, and the header's background, avatar, premium badge and actions.
package unnamed

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import fenbenor.me.R
import fenbenor.me.services.AccountSession
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.kodein.di.direct
import org.kodein.di.instance

/** What the account header shows: a signed-in user (nothing of the account), or a guest account. */
sealed class AccountHeaderState {
    object Loggedin : AccountHeaderState()
    data class Anonymous(val account: Account) : AccountHeaderState()

    /** A null field is not shown (the name falls back to the anonymous label, the avatar to the placeholder). */
    data class Account(val name: String?, val body: String?, val avatarUrl: String?)
}

/** The ready session's user id, null while no session is ready. */
fun AccountSession.userIdFlow(): Flow<String?> = sessionState.state.map { (it as? ReadySessionState)?.userId }

/** The session's current sign-in state. */
fun AccountSession.signInState(): SessionState = sessionState.state.value

/** The instance of [T] in the composition's container, looked up on first read. */
@Composable
inline fun <reified T : Any> rememberInjected(): Lazy<T> {
    val di = currentDi()
    return remember(di) { lazy { di.direct.instance<T>() } }
}

/** Shows the purchase notice while a purchase waits to be completed. */
suspend fun collectInAppState(
    @Suppress("UNUSED_PARAMETER") ticketCount: MutableIntState,
    inAppManager: InAppManager,
    @Suppress("UNUSED_PARAMETER") aboutScreenApi: MutableState<String?>,
    showPurchaseNotice: MutableState<Boolean>,
) {
    inAppManager.subscriptionManager.purchaseStateFlow.collect { event ->
        showPurchaseNotice.value = event?.status == PaymentStatus.Pending
    }
}

/** The account header's background picture, as the personal account screen draws it. */
@Composable
fun AccountHeaderBackground(modifier: Modifier) = AuthFlowUi.PersonalAccountAvatar(modifier, currentComposer, 0)

/** A round avatar of [size] dp from [uri] (the placeholder without one); an editable one shows the edit mark. */
@Composable
fun AccountAvatar(modifier: Modifier, uri: Uri?, size: Int, editIconSize: Int, editable: Boolean, onClick: () -> Unit) {
    Box(modifier.clickable(onClick = onClick)) {
        AsyncImage(
            model = uri ?: R.drawable.ic_avatar_placeholder,
            contentDescription = null,
            modifier = Modifier.size(size.dp).clip(CircleShape),
            contentScale = ContentScale.Crop,
        )
        if (editable) {
            Image(
                painterResource(R.drawable.ic_edit_profile),
                contentDescription = null,
                modifier = Modifier.size(editIconSize.dp).align(Alignment.BottomEnd),
            )
        }
    }
}

/** The unfinished purchase notice; a click runs [onClick]. */
@Composable
fun PurchaseNotice(onClick: () -> Unit) =
    Text(stringResource(R.string.google_billing_unfinished_purchase), Modifier.clickable(onClick = onClick))

/** The premium mark. */
@Composable
fun PremiumBadge() = Image(painterResource(R.drawable.ic_golden_crown), contentDescription = null)

/** The header's action: a guest gets the sign-in button, which runs [onActionClick]. */
@Composable
fun AccountActions(
    @Suppress("UNUSED_PARAMETER") signInState: MutableState<SessionState>,
    onActionClick: () -> Unit,
    @Suppress("UNUSED_PARAMETER") onSignInChanged: () -> Unit,
    loggedIn: Boolean,
) {
    if (!loggedIn) {
        Button(onClick = onActionClick) { Text(stringResource(R.string.auth_dialog_button_text)) }
    }
}

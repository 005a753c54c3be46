package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * AuthDialog's sign-in buttons: the social providers' buttons and the email one (AuthProviderButtons). The email
 * button runs [onLogin]; a social sign-in that succeeds closes the dialog ([onDismiss]).
 */
@Composable
fun SocialLoginButtons(modifier: Modifier = Modifier, onLogin: () -> Unit, onDismiss: () -> Unit) {
    AuthProviderButtons(modifier = modifier, onEmailClick = onLogin, onAuthSuccess = onDismiss)
}

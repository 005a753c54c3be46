/*
 * Shows a sign-in dialog: a close icon, a title, two benefit lines, a socials prompt and social
 * login buttons. The app router comes from the current DI scope and is used only when a social
 * login is chosen, which closes the dialog first and then opens login.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fenbenor.me.R

@Composable
fun AuthDialog(onDismiss: () -> Unit, onAuth: () -> Unit) {
    val keys = arrayOf<Any?>(null)
    // The resolver factory is remembered with a constant key, so one factory lasts for the life of
    // this composition.
    val createResolver = remember(null) { { scope: DiScope -> scope.resolver() } }
    val scope = currentDiScope()
    // Wrapping the factory in updated state means the dependency block below reads the latest
    // factory whenever it reruns.
    val latestCreateResolver = rememberUpdatedState(createResolver)
    // The dependency is rebuilt only when scope changes, because the other key is the single null
    // in keys; scope.resolver() is called at that moment.
    val dependency = remember(*keys, scope) { LazyDependency(latestCreateResolver.value(scope)) }
    // Each read of router goes through the delegate, and the only read is inside onLogin.
    val router: AppRouter by dependency

    Column(
        modifier = Modifier.padding(10.dp),
        verticalArrangement = Arrangements.column,
        horizontalAlignment = Alignments.content,
    ) {
        Image(
            painter = painterResource(R.drawable.ic_clear),
            contentDescription = "exit",
            modifier = Modifier.clickable { onDismiss() }.align(Alignments.close).padding(bottom = 5.dp),
        )
        Text(
            text = stringResource(id = R.string.auth_dialog_title),
            modifier = Modifier.fillMaxWidth().align(Alignments.content),
            color = TextColors.primary,
            fontSize = 20.sp,
            fontWeight = Weights.title,
            textAlign = TextAlign.Center,
        )
        AuthBenefit(stringResource(id = R.string.auth_dialog_get_adult_content))
        AuthBenefit(stringResource(id = R.string.auth_dialog_save_progress))
        Text(
            text = stringResource(id = R.string.auth_dialog_socials_text),
            modifier = Modifier.fillMaxWidth().padding(top = 14.dp).align(Alignments.content),
            color = TextColors.primary,
            fontWeight = Weights.title,
            textAlign = TextAlign.Center,
            style = TextStyles.socials,
        )
        SocialLoginButtons(
            modifier = Modifier.align(Alignments.content),
            onLogin = {
                onDismiss()
                router.openLogin()
            },
            onDismiss = onDismiss,
        )
    }
}

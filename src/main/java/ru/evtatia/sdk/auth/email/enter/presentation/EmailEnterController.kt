// The e-mail entry screen in the form the router's destination shows it: the e-mail field and the next button, which
// the screen enables only for a well-formed e-mail; next hands the e-mail to the screen's logic (EmailSubmit) and
// the router goes on to the process's next step that the logic shows; back leaves through the router.
package ru.evtatia.sdk.auth.email.enter.presentation

import android.util.Patterns
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.email.enter.EmailEntered
import ru.evtatia.sdk.auth.email.enter.EmailEnteredWrapper
import ru.evtatia.sdk.auth.email.enter.EmailSubmit
import ru.evtatia.sdk.auth.loading.ShowEnrollment
import flowcompose.CollectEffects
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.router.account.AccountNavHostNavigationActions
import ru.evtatia.sdk.auth.router.auth.DefaultNavigationActions
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.march.ScreenViewModel

@Suppress("UNUSED_PARAMETER")
@Composable
internal fun EmailEnterController(
    viewModel: ScreenViewModel,
    args: AuthRoute.EmailEnter,
    config: Config,
    remoteConfig: RemoteConfig,
    mapper: ResourceMapper,
    navigationActions: DefaultNavigationActions,
) {
    val state by viewModel.a.collectAsState()
    var email by remember { mutableStateOf(args.prefilledEmail.orEmpty()) }
    val isValid = email.isNotBlank() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
    viewModel.b.CollectEffects { effect -> if (effect is ShowEnrollment) navigationActions.navigate(effect.process, args) }
    Column(Modifier.padding(16.dp)) {
        TextField(value = email, onValueChange = { email = it.trim() },
            label = { Text(stringResource(R.string.auth_email_enter_input_label)) },
            placeholder = { Text(stringResource(R.string.auth_email_enter_input_hint)) })
        Button(onClick = { viewModel.a(EmailSubmit(args.processId, EmailEntered(email, isValid))) },
            enabled = isValid && state !is EmailEnteredWrapper) {
            Text(stringResource(R.string.auth_email_enter_action_text))
        }
    }
}

/** The same screen under the account flow's argument names (its view model as screenViewModel, its route as input). */
@Composable
internal fun EmailEnterController(
    screenViewModel: ScreenViewModel,
    input: AuthRoute.EmailEnter,
    config: Config,
    remoteConfig: RemoteConfig,
    resourceMapper: ResourceMapper,
    navigationActions: AccountNavHostNavigationActions,
) = EmailEnterController(viewModel = screenViewModel, args = input, config = config, remoteConfig = remoteConfig,
    mapper = resourceMapper, navigationActions = navigationActions)

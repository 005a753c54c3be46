// The two-factor confirmation help (the destination's body calls it ConfirmationHelpScreen.Content): what to do when
// no code comes, for the session type whose code is awaited; its action (when the host shows it) goes back to the code.
// Both come from the help's view model (ConfirmationHelpViewModelFactory), whose state is the help's params.
@file:JvmName("ConfirmationHelpScreen")

package ru.evtatia.sdk.two_fa.confirmationHelp.presentation.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.evtatia.sdk.guiCompose.views.buttons.ActionButton
import ru.evtatia.sdk.two_fa.R
import ru.evtatia.sdk.two_fa.confirmationHelp.ConfirmationHelpParams
import ru.evtatia.sdk.two_fa.confirmationHelp.impl.ConfirmationHelpViewModelFactory
import ru.evtatia.sdk.two_fa.domain.SessionType
import unnamed.CountryCodeViewModel

@Composable
fun Content(sessionType: SessionType, actionVisible: Boolean, onBack: () -> Unit) {
    val owner = checkNotNull(LocalViewModelStoreOwner.current) { "CompositionLocal LocalViewModelStoreOwner not present" }
    val viewModel = ViewModelProvider(owner.viewModelStore, ConfirmationHelpViewModelFactory(sessionType, actionVisible))
        .get("ConfirmationHelp", CountryCodeViewModel::class.java)
    val params = viewModel.flow.collectAsState().value as ConfirmationHelpParams
    val (title, description) = when (params.sessionType) {
        SessionType.EMAIL -> R.string.two_fa_email_confirmation_help_title to R.string.two_fa_email_confirmation_help_description
        else -> R.string.two_fa_sms_confirmation_help_title to R.string.two_fa_sms_confirmation_help_description
    }
    Column(modifier = Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(stringResource(title))
        Text(stringResource(description))
        if (params.actionVisible) {
            ActionButton(text = stringResource(R.string.two_fa_confirmation_help_action), modifier = Modifier.fillMaxWidth(), onClick = onBack)
        }
    }
}

/** The help as shown: its title, its text and, where it shows, the action that closes it. */
@Composable
fun HelpContent(model: ConfirmationHelpUiModel, onClose: () -> Unit) {
    Text(model.title)
    Text(model.description)
    if (model.actionVisible) {
        ActionButton(text = stringResource(R.string.two_fa_confirmation_help_action), modifier = Modifier.fillMaxWidth(), onClick = onClose)
    }
}

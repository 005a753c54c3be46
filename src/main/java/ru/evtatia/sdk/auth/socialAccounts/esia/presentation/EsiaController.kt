/*
 * Connects an ESIA view model to its Compose screen: Finish and Open effects are handled here,
 * other effects go to showEffect, exceptions become error notices and mapped states drive
 * EsiaScreen. One notice channel is shared by the error handler, openEsia and the screen. The
 * screen's open callback sends Esia.Action.Open, whose Open effect launches ESIA with parameters
 * from the host activity's intent.
 */
package ru.evtatia.sdk.auth.socialAccounts.esia.presentation

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import composeutils.CollectFlow
import composeutils.collectMappedAsState
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.api.account.socialAccount.model.EsiaOauthCodeParameters
import ru.evtatia.sdk.auth.socialAccounts.esia.Esia
import ru.evtatia.sdk.auth.utils.findActivity
import ru.evtatia.sdk.auth.utils.openEsia
import ru.evtatia.sdk.guiCompose.views.notice.NoticeItem
import ru.evtatia.sdk.march.RuntimeViewModel

@Composable
fun EsiaController(
    viewModel: RuntimeViewModel<Esia.State, Esia.Action, Esia.Effect>,
    showEffect: (Esia.Effect) -> Unit,
    onBack: () -> Unit
) {
    val context = LocalContext.current
    // remember keeps one channel across recompositions; created without capacity it is a
    // rendezvous channel, so each send waits for a receiver.
    val stateHolder = remember { Channel<NoticeItem>() }
    val intent: Intent? = context.findActivity()?.intent
    CollectFlow(viewModel.effects) { effect ->
        when (effect) {
            is Esia.Effect.Finish -> {
                onBack()
            }

            is Esia.Effect.Open -> {
                // Null when there is no activity or the extra is absent.
                val esiaOauthCodeParameters = intent?.getParcelableExtra<EsiaOauthCodeParameters>(
                    "ru.evtatia.sdk.auth.esiaOauthCodeParameters"
                )
                if (esiaOauthCodeParameters != null) {
                    context.openEsia(esiaOauthCodeParameters, stateHolder)
                } else {
                    // Without parameters ESIA cannot be opened, so the flow is cancelled instead.
                    viewModel.handleAction(Esia.Action.Cancel)
                }
            }

            else -> {
                showEffect(effect)
            }
        }
    }

    CollectFlow(viewModel.exceptions) {
        stateHolder.send(
            NoticeItem(context.getString(R.string.auth_default_error))
        )
    }

    // EsiaUiState.Empty is shown until the first state is mapped.
    val state = collectMappedAsState(viewModel.states, EsiaUiState.Empty) { it.mapToUiState() }.value

    EsiaScreen(
        state,
        stateHolder,
        onBack,
        { viewModel.handleAction(Esia.Action.Open) }
    )
}

/*
 * Renders the password-entry step as a Compose screen that reports user input back through
 * callbacks and holds no request logic of its own. PasswordEnterScreen lays out a scrollable form
 * above a pinned action button. getTitle and getWarning pick their texts from the process type,
 * the product type and the optional remote config. A failure in the state goes through showError,
 * which renders text only for the two invalid-password error types, and then through
 * showErrorWithAttempts. Notices arrive on a channel and are shown in the scaffold's snackbar
 * host. The JvmName annotation fixes the name of the Java facade class for these top-level
 * functions.
 */
@file:JvmName("PasswordEnterScreenComposables")

package ru.evtatia.sdk.auth.password.enter.presentation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation

import effects.CollectAsEffect

import kotlinx.coroutines.channels.ReceiveChannel

import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.model.Account
import ru.evtatia.sdk.auth.api.model.ErrorInvalidPassword
import ru.evtatia.sdk.auth.api.model.ErrorInvalidPasswordOrAccount
import ru.evtatia.sdk.auth.api.model.FeatureFailure
import ru.evtatia.sdk.auth.ui.compose.ItemImageRoundIconServicesView
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.guiCompose.theme.AppTheme2
import ru.evtatia.sdk.guiCompose.views.buttons.ActionButton
import ru.evtatia.sdk.guiCompose.views.form.PasswordField
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHost
import ru.evtatia.sdk.guiCompose.views.notice.NoticeItem
import ru.evtatia.sdk.guiCompose.views.notice.rememberNoticeHandler
import ru.evtatia.sdk.guiCompose.views.topbar.TopBar

/**
 * The only state kept here is the typed password. The caller supplies progress and error through
 * state, gets every keystroke through onPasswordChanged and gets the final value through
 * onActionClick.
 */
@Composable
internal fun PasswordEnterScreen(state: PasswordEnterUiState.Content,
                                 notices: ReceiveChannel<NoticeItem>,
                                 config: RemoteConfig?,
                                 forceLogin: Boolean,
                                 processType: ProcessType,
                                 productType: Config.ProductType,
                                 account: Account?,
                                 showServices: Boolean,
                                 resourceMapper: ResourceMapper,
                                 onBack: () -> Unit,
                                 onForgotPasswordClick: () -> Unit,
                                 onPasswordChanged: (String) -> Unit,
                                 onActionClick: (String) -> Unit,) {
    // The host state is remembered so queued snackbars survive recomposition. The same instance
    // must reach both the handler and NoticeHost, or notices would not appear.
    val hostState = remember { SnackbarHostState() }
    val noticeHandler = rememberNoticeHandler(hostState)
    // Every emitted notice is shown through the notice handler
    CollectAsEffect(notices) { notice -> notice.show(noticeHandler) }
    // Starts empty on first composition and is not seeded from state.password, so the field text
    // lives only here. It is lost if this composable leaves the composition.
    val password = remember { mutableStateOf("") }
    Scaffold(
        modifier = Modifier.safeDrawingPadding(),
        topBar = {
            TopBar(title = "", onBack = onBack)
        },
        snackbarHost = {
            NoticeHost(hostState = hostState, noticeHandler = noticeHandler)
        },
        backgroundColor = AppTheme2.colors.background,
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // weight(1f) gives the scrollable form all the height left after the button. This
            // keeps the button pinned at the bottom even when long content forces scrolling.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = getTitle(processType = processType, productType = productType, config = config),
                    modifier = Modifier.padding(horizontal = AppTheme2.spacing.spaceM),
                    style = AppTheme2.typography.title
                )
                // Password-change flows leave out the warning paragraph, and with it the extra
                // bottom spacing before the account row or the field.
                if (processType != ProcessType.CHANGE_PASSWORD) {
                    Text(
                        text = getWarning(productType = productType, config = config, forceLogin = forceLogin),
                        style = AppTheme2.typography.body.copy(color = AppTheme2.colors.textSecondary),
                        modifier = Modifier.padding(
                            start = AppTheme2.spacing.spaceM,
                            top = AppTheme2.spacing.spaceS,
                            end = AppTheme2.spacing.spaceM,
                            bottom = AppTheme2.spacing.spaceXL
                        )
                    )
                }
                // The account card appears only when an account is known. Services are passed only
                // when showServices is true; otherwise an empty list is passed.
                account?.let {
                    ItemImageRoundIconServicesView(
                        title = it.title,
                        subtitle = it.logoUrl,
                        services = if (showServices) it.services else emptyList(),
                    )
                }

                // Each edit updates the local value first and then notifies the caller. The field
                // is disabled during progress, and its error is null (none shown) unless showError
                // maps the failure to text.
                PasswordField(
                    value = password.value,
                    onValueChange = {
                        password.value = it
                        onPasswordChanged(it)
                    },
                    modifier = Modifier.padding(
                        start = AppTheme2.spacing.spaceM,
                        top = AppTheme2.spacing.spaceM,
                        end = AppTheme2.spacing.spaceM,
                    ),
                    label = stringResource(R.string.auth_password_enter_input_label),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Password,
                    ),
                    visualTransformation = PasswordVisualTransformation(),
                    enabled = !state.isProgress,
                    error = state.error?.let { failure ->
                        showError(failure, resourceMapper)
                    }
                )
                // With no remote config the forgot-password link is shown by default, and a loaded
                // config can hide it through restorePasswordEnabled. Clicks are ignored while a
                // request is in progress.
                if (config == null || config.restorePasswordEnabled) {
                    Text(
                        text = stringResource(id = R.string.auth_password_enter_forgot_button),
                        color = AppTheme2.colors.theme.tint.normal,
                        style = AppTheme2.typography.link,
                        modifier = Modifier
                            .padding(
                                horizontal = AppTheme2.spacing.spaceM,
                                vertical = AppTheme2.spacing.spaceXS
                            )
                            .clickable(
                                enabled = !state.isProgress,
                                role = Role.Button,
                                onClick = onForgotPasswordClick
                            )
                    )
                }
            }

            // Whether the button is enabled follows state.password, which the caller updates from
            // onPasswordChanged, while the click sends the locally held text. Both are fed from
            // the same onValueChange.
            ActionButton(
                text = stringResource(R.string.auth_password_enter_action_text),
                modifier = Modifier
                    .padding(
                        start = AppTheme2.spacing.spaceM,
                        top = AppTheme2.spacing.spaceL,
                        end = AppTheme2.spacing.spaceM,
                        bottom = AppTheme2.spacing.spaceM
                    )
                    .fillMaxWidth(),
                isProgress = state.isProgress,
                enabled = state.password.isNotEmpty(),
                onClick = { onActionClick(password.value) }
            )
        }
    }
}

/**
 * Branch order matters: the password-change check comes before the product check, so a change flow
 * always gets the account title whatever the product.
 */
@Composable
private fun getTitle(
    processType: ProcessType,
    productType: Config.ProductType,
    config: RemoteConfig?
) = when {
    processType == ProcessType.CHANGE_PASSWORD -> stringResource(R.string.auth_password_enter_account_title)
    // For this product the title comes only from remote config and falls back to an empty string
    // when the config or its field is null.
    productType == Config.ProductType.WEBBANKIR -> config?.passwordEnterScreenTitle ?: ""
    else -> stringResource(R.string.auth_password_enter_title)
}

/**
 * Only the product checked here reads its warning from remote config, taking the force-login
 * variant when forceLogin is true. Other products use a fixed string resource.
 */
@Composable
private fun getWarning(
    productType: Config.ProductType,
    config: RemoteConfig?,
    forceLogin: Boolean,
): String = if (productType == Config.ProductType.WEBBANKIR) {
    // The inner if yields a nullable config value, and orEmpty turns a missing config or field
    // into an empty string.
    if (forceLogin) {
        config?.passwordEnterScreenForceLoginWarning
    } else {
        config?.passwordEnterScreenWarning
    }.orEmpty()
} else {
    stringResource(R.string.auth_password_enter_warning_text)
}

/**
 * Only the two invalid-password error types produce text, and both carry attemptsLeft. Any other
 * failure returns null, so the field shows no error.
 */
@Composable
private fun showError(
    failure: FeatureFailure,
    mapper: ResourceMapper
) = when (val error = failure.error) {
    is ErrorInvalidPassword -> showErrorWithAttempts(failure, error.attemptsLeft, mapper)
    is ErrorInvalidPasswordOrAccount -> showErrorWithAttempts(failure, error.attemptsLeft, mapper)
    else -> null
}

/**
 * Visible across the module, unlike showError. It maps the failure to a message with the mapper,
 * then wraps that message in an attempts template.
 */
@Composable
internal fun showErrorWithAttempts(failure: FeatureFailure, attemptsLeft: Int, mapper: ResourceMapper): String {
    val message = mapper.map(failure)
    // Exactly one remaining attempt selects the last-attempt template, filled with just the mapped
    // message. Any other count, including 0, uses the many-attempts template; for example,
    // attemptsLeft = 3 formats it with the message and 3.
    return if (attemptsLeft == 1) stringResource(R.string.auth_enter_password_error_last_attempt, message)
    else stringResource(R.string.auth_enter_password_error_many_attempts, message, attemptsLeft)
}

/*
 * Draws the password entry screen from a PasswordEnterContentState and callbacks supplied by the
 * caller. The title and warning text are chosen from the process type, product type, force-login
 * flag and remote config, and an optional account adds a section list above the field. Typed text
 * goes into passwordState first and is then passed to onPasswordChange, and the submit button
 * sends passwordState.value to onSubmit. While content.isProgress is true, the field and the
 * forgot-password link are disabled and the button shows progress.
 */
package ru.evtatia.sdk.auth.password.enter.presentation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.model.Account
import ru.evtatia.sdk.auth.api.model.ErrorInvalidPassword
import ru.evtatia.sdk.auth.api.model.ErrorInvalidPasswordOrAccount
import ru.evtatia.sdk.auth.qrAuth.success.presentation.showSectionList
import ru.evtatia.sdk.auth.utils.AuthErrorMessages
import unnamed.AppTheme
import ru.evtatia.sdk.guiCompose.views.buttons.ActionButton as Button
import ru.evtatia.sdk.guiCompose.views.form.PasswordField
import androidx.compose.material.Text

// Screen body: a scrollable form with the submit button below it.
class PasswordEnterContent(
    private val content: PasswordEnterContentState,
    private val onSubmit: (String) -> Unit,
    private val processType: ProcessType,
    private val productType: Config.ProductType,
    private val remoteConfig: RemoteConfig?,
    private val isForceLogin: Boolean,
    private val account: Account?,
    private val onPasswordChange: (String) -> Unit,
    private val onForgotPassword: () -> Unit,
    private val showServices: Boolean,
    private val passwordState: MutableState<String>,
    private val errorFormatter: AuthErrorMessages
) {
    /**
     * Must be called from a composable scope; paddingValues is applied once to the outer column,
     * so both the form and the button sit inside it.
     */
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        Column(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
            // weight(1f) gives the scrolling form all the height left after the button, so a long
            // form scrolls while the button stays fixed at the bottom.
            Column(modifier = Modifier.weight(1f).verticalScroll(rememberScrollState())) {
                val isChangePassword = (processType == ProcessType.CHANGE_PASSWORD)
                // The change-password case is checked first; for the compared product type the
                // title comes from remote config and is empty when that config is null.
                val title = when {
                    isChangePassword -> stringResource(id = R.string.auth_password_enter_account_title)
                    productType == Config.ProductType.WEBBANKIR -> remoteConfig?.passwordEnterScreenTitle.orEmpty()
                    else -> stringResource(id = R.string.auth_password_enter_title)
                }
                Text(
                    text = title,
                    modifier = Modifier.padding(horizontal = 16.dp),
                    style = AppTheme.typography.title
                )
                // The change-password flow skips the warning entirely; otherwise the warning
                // follows the same product-type split as the title, with isForceLogin choosing
                // between two remote-config texts.
                if (!isChangePassword) {
                    val warningText = if (productType == Config.ProductType.WEBBANKIR) {
                        if (isForceLogin) remoteConfig?.passwordEnterScreenForceLoginWarning.orEmpty()
                        else remoteConfig?.passwordEnterScreenWarning.orEmpty()
                    } else {
                        stringResource(id = R.string.auth_password_enter_warning_text)
                    }
                    Text(
                        text = warningText,
                        modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 24.dp),
                        style = AppTheme.typography.body.copy(color = AppTheme.colors.text.secondary),
                    )
                }
                // Without an account no section is shown; with one, its services are passed only
                // when showServices is true, otherwise an empty list.
                account?.let {
                    showSectionList(
                        title = it.title,
                        logoUrl = it.logoUrl,
                        items = if (showServices) it.services else emptyList(),
                    )
                }
                // Reading through the delegate subscribes this composable to passwordState, so
                // each change recomposes the field with the new value.
                val password by passwordState
                val passwordLabel = stringResource(id = R.string.auth_password_enter_input_label)
                // Only ErrorInvalidPassword and ErrorInvalidPasswordOrAccount produce a message,
                // built from their attemptsLeft; any other failure, or no failure at all, leaves
                // the field without an error.
                val error = content.error?.let {
                    when (val error = it.error) {
                        is ErrorInvalidPassword -> passwordErrorMessage(it, error.attemptsLeft, errorFormatter)
                        is ErrorInvalidPasswordOrAccount -> passwordErrorMessage(it, error.attemptsLeft, errorFormatter)
                        else -> null
                    }
                }

                // The shared state is updated before the callback, so the field and the submit
                // click read the same text; the field is disabled while a request is in progress.
                PasswordField(
                    value = password,
                    onValueChange = { newValue ->
                        passwordState.value = newValue
                        onPasswordChange(newValue)
                    },
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                    label = passwordLabel,
                    error = error,
                    enabled = !content.isProgress,
                    visualTransformation = PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                    singleLine = true,
                )
                // The link shows unless remote config explicitly sets restorePasswordEnabled to
                // false; a null config gives null != false, which is true, so the link is shown.
                if (remoteConfig?.restorePasswordEnabled != false) {
                    Text(
                        text = stringResource(id = R.string.auth_password_enter_forgot_button),
                        modifier = Modifier
                            .padding(horizontal = 16.dp, vertical = 4.dp)
                            .clickable(enabled = !content.isProgress, role = Role.Button, onClick = onForgotPassword),
                        color = AppTheme.colors.theme.link.normal,
                        style = AppTheme.typography.action
                    )
                }
            }
            // The enabled flag reads the state's password, while the click sends the current
            // passwordState text; an empty state password keeps the button disabled.
            Button(
                text = stringResource(id = R.string.auth_password_enter_action_text),
                modifier = Modifier
                    .padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 16.dp)
                    .fillMaxWidth(),
                isProgress = content.isProgress,
                enabled = content.password.isNotEmpty(),
                onClick = {
                    onSubmit(passwordState.value)
                }
            )
        }
    }
}

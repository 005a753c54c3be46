// The password creation screen's top bar and its two password fields, as PasswordCreateComposables lays them out:
// the bar's title names the change or the creation and its icon closes the screen; each field shows or masks its
// text (the end icon toggles it), reports its focus, and shows its error once the user has left it.
package ru.evtatia.sdk.auth.password.create.presentation

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.ui.compose.PasswordInputView
import ru.evtatia.sdk.guiCompose.views.topbar.TopBar

/**
 * Picks the title by process type: only ProcessType.CHANGE_PASSWORD gets the change title, and
 * every other type gets the create title. The close icon's click goes to onCloseClick through
 * TopBar's onBack.
 */
@Composable
internal fun PasswordCreateTopBar(processType: ProcessType, onCloseClick: () -> Unit) = TopBar(
    title = stringResource(
        if (processType == ProcessType.CHANGE_PASSWORD) R.string.auth_password_change_screen_title
        else R.string.auth_password_create_screen_title
    ),
    navigationIcon = painterResource(R.drawable.ic_close_m),
    onBack = onCloseClick
)

/**
 * Keeps no visibility state of its own. It reads visibleFirstPassword and, on onDone, asks for the
 * opposite value, so the caller must store the new flag and pass it back for the mask to change.
 * The field is disabled while content.isProgress is true.
 */
@Composable
internal fun PasswordTextField(
    content: Content,
    visibleFirstPassword: Boolean,
    isValidFocusedFirstPassword: Boolean,
    onTextChangedFirstPassword: (String) -> Unit,
    onFocusChangedFirstPassword: (Boolean) -> Unit,
    onVisibleFirstPasswordChange: (Boolean) -> Unit,
) = PasswordInputView(
    text = content.firstPassword,
    modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp).onFocusChanged { onFocusChangedFirstPassword(it.isFocused) },
    label = stringResource(R.string.auth_password_enter_input_label),
    errorText = if (!content.isValidFirstPassword && !isValidFocusedFirstPassword) {
        // Both flags must be false for the error to show. For example, isValidFirstPassword=false
        // with isValidFocusedFirstPassword=true shows no text, and isValidFirstPassword=false with
        // isValidFocusedFirstPassword=false shows the first-password error.
        stringResource(R.string.auth_password_create_first_password_error)
    } else null,
    isEnabled = !content.isProgress,
    isPasswordVisible = visibleFirstPassword,
    onTextChange = onTextChangedFirstPassword,
    onDone = { onVisibleFirstPasswordChange(!visibleFirstPassword) }
)

/**
 * Mirrors PasswordTextField for the repeat field, with an 8dp top gap under the first field
 * instead of 16dp. Visibility is held by the caller in the same way, through
 * onVisibleSecondPasswordChange.
 */
@Composable
internal fun PasswordRepeatTextField(
    content: Content,
    visibleSecondPassword: Boolean,
    isValidFocusedSecondPassword: Boolean,
    onTextChangedSecondPassword: (String) -> Unit,
    onSubscriptionChange: (String) -> Unit,
    onFocusChangedSecondPassword: (Boolean) -> Unit,
    onVisibleSecondPasswordChange: (Boolean) -> Unit,
) = PasswordInputView(
    text = content.secondPassword,
    modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp).onFocusChanged { onFocusChangedSecondPassword(it.isFocused) },
    label = stringResource(R.string.auth_password_create_second_input_label),
    errorText = when {
        // No error is shown if the content marks the field valid or the focus flag is true; only
        // when both are false is a message chosen below.
        content.isValidSecondPassword || isValidFocusedSecondPassword -> null
        // The empty check comes before the mismatch text, so an empty repeat gets the empty error.
        // For example, "" gives the empty error, while "abc" against a different first password
        // gives the equality error.
        content.secondPassword.isEmpty() -> stringResource(R.string.auth_password_create_second_password_empty_error)
        else -> stringResource(R.string.auth_password_create_second_password_equality_error)
    },
    isEnabled = !content.isProgress,
    isPasswordVisible = visibleSecondPassword,
    onTextChange = onTextChangedSecondPassword,
    onDone = { onVisibleSecondPasswordChange(!visibleSecondPassword) }
)

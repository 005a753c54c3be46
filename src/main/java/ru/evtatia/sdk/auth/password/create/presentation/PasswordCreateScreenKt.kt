/*
 * Renders the form for creating or changing a password: two password fields, a validation
 * checklist, an optional generate link, an offers checkbox, the action button and agreement text.
 * The screen keeps its own saveable copies of the typed text, the two visibility flags and the
 * offers checkbox, while validity and progress flags are read from state on each recomposition.
 * Every edit updates the local copy first and then forwards the value to the matching callback.
 * While state.isProgress is true, the inputs, links and button are disabled and a spinner is
 * shown. The product type chooses between the generate link and the offers block, and the process
 * type chooses the title and whether the agreement text appears.
 */
package ru.evtatia.sdk.auth.password.create.presentation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import effects.CollectEffect
import notices.NoticeQueue
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.baseHost
import ru.evtatia.sdk.auth.ui.compose.PasswordInputView
import ru.evtatia.sdk.auth.ui.compose.ValidateTextView
import ru.evtatia.sdk.auth.utils.RandomPasswordGenerator
import ru.evtatia.sdk.auth.utils.keyboardAsState
import ru.evtatia.sdk.guiCompose.theme.AppTheme2
import ru.evtatia.sdk.guiCompose.views.buttons.ActionButton
import ru.evtatia.sdk.guiCompose.views.listItems.other.OffersItem
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHost
import ru.evtatia.sdk.guiCompose.views.notice.rememberNoticeState
import ru.evtatia.sdk.guiCompose.views.text.StyledText
import ru.evtatia.sdk.guiCompose.views.topbar.TopBar

@Composable
fun PasswordCreateScreen(
    state: PasswordCreateUiState.Content,
    notices: NoticeQueue,
    isSeparateEmailRegistrationEnabled: Boolean,
    remoteConfig: RemoteConfig,
    processType: ProcessType,
    productType: Config.ProductType,
    onBack: () -> Unit,
    onFirstPasswordChanged: (String) -> Unit,
    onSecondPasswordChanged: (String) -> Unit,
    onShowPassword: () -> Unit,
    onGeneratePassword: (password: String) -> Unit,
    onActionClick: () -> Unit,
    onOffersClick: (checked: Boolean) -> Unit
) {
    // Remembered so the same host survives recomposition. The notice state wraps it, and
    // NoticeHost renders it, so both must share this one instance.
    val hostState = remember {
        SnackbarHostState()
    }
    val noticeState = rememberNoticeState(hostState)

    // Each item collected from the notices queue is shown through noticeState, and so ends up in
    // the host that the Scaffold's snackbarHost displays.
    CollectEffect(notices) { it.show(noticeState) }

    // state.firstPassword and state.secondPassword only seed these values when they are first
    // created. Later changes to them in state do not overwrite what the fields show; the local
    // values drive the text from then on.
    var firstPassword by rememberSaveable { mutableStateOf(state.firstPassword) }
    var secondPassword by rememberSaveable { mutableStateOf(state.secondPassword) }

    var isFirstPasswordVisible by rememberSaveable { mutableStateOf(false) }
    var isSecondPasswordVisible by rememberSaveable { mutableStateOf(false) }

    // The offers checkbox starts checked. It is saved like the fields above, so the user's choice
    // survives configuration changes. It is passed down as MutableState so OffersBlock can flip it
    // in place.
    val toggleOffers = rememberSaveable {
        mutableStateOf(true)
    }

    // Fills both fields with the same random password and makes them visible
    fun generatePassword() {
        val password = RandomPasswordGenerator.generate(8)
        firstPassword = password
        secondPassword = password
        isFirstPasswordVisible = true
        isSecondPasswordVisible = true
        // The fields are assigned directly here, so onFirstPasswordChanged and
        // onSecondPasswordChanged are not called. The caller learns the generated value only
        // through this callback.
        onGeneratePassword(password)
    }

    Scaffold(
        modifier = Modifier.safeDrawingPadding(),
        topBar = {
            TopBar(
                title = processType.getTitle(),
                onBack = onBack
            )
        },
        snackbarHost = {
            NoticeHost(hostState, noticeState)
        },
        backgroundColor = AppTheme2.colors.background,
        content = { paddingValues ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
            ) {
                // weight(1f) gives this scrolling column all the height left after ButtonBlock.
                // The button area therefore stays pinned at the bottom while the fields scroll.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .verticalScroll(rememberScrollState())
                ) {
                    PasswordInputView(
                        modifier = Modifier.padding(
                            start = AppTheme2.dimens.spaceM,
                            end = AppTheme2.dimens.spaceM,
                            top = AppTheme2.dimens.spaceM
                        ),
                        text = firstPassword,
                        hint = stringResource(id = R.string.auth_password_enter_input_label),
                        isEnabled = !state.isProgress,
                        isPasswordVisible = isFirstPasswordVisible,
                        onTextChange = {
                            firstPassword = it
                            onFirstPasswordChanged(it)
                        },
                        onDone = {
                            isFirstPasswordVisible = !isFirstPasswordVisible
                            onShowPassword()
                        },
                        errorText = if (!state.isValidFirstPassword) stringResource(id = R.string.auth_password_create_first_password_error) else null
                    )

                    // The negated progress flag is passed into the parameter named isProgress, so
                    // the generate link is clickable only while no request is running.
                    GeneratePassword(productType, state.isProgress.not(), ::generatePassword)

                    PasswordValidation(
                        isValidLength = state.isValidLength,
                        isValidLetters = state.isValidLetters,
                        isValidNumbersContains = state.isValidNumbersContains
                    )

                    // The top padding here is spaceS rather than spaceM, because this field sits
                    // directly under the validation checklist.
                    PasswordInputView(
                        modifier = Modifier.padding(
                            start = AppTheme2.dimens.spaceM,
                            end = AppTheme2.dimens.spaceM,
                            top = AppTheme2.dimens.spaceS
                        ),
                        text = secondPassword,
                        hint = stringResource(id = R.string.auth_password_create_second_input_label),
                        isEnabled = !state.isProgress,
                        isPasswordVisible = isSecondPasswordVisible,
                        onTextChange = {
                            secondPassword = it
                            onSecondPasswordChanged(it)
                        },
                        onDone = {
                            isSecondPasswordVisible = !isSecondPasswordVisible
                            onShowPassword()
                        },
                        errorText = when {
                            // The order of the branches matters. A valid second password shows no
                            // error. Otherwise an empty field gets the empty message before any
                            // mismatch check. For example, with first "abc12345" and second "",
                            // the empty message appears, and with second "abc1" the equality
                            // message appears.
                            state.isValidSecondPassword -> null
                            secondPassword.isEmpty() -> stringResource(id = R.string.auth_password_create_second_password_empty_error)
                            else -> stringResource(id = R.string.auth_password_create_second_password_equality_error)
                        }
                    )

                    // The spinner is placed inside the scrolling area below the second field, so
                    // it moves with the content instead of covering the button.
                    if (state.isProgress) {
                        CircularProgressIndicator(
                            modifier = Modifier
                                .padding(AppTheme2.dimens.spaceXL)
                                .align(Alignment.CenterHorizontally),
                            color = AppTheme2.colors.accent.primary
                        )
                    }
                }

                // toggleOffers is passed as the state object itself, not its value. The checkbox
                // can then flip it, and the result persists even when OffersBlock leaves
                // composition.
                ButtonBlock(
                    content = state,
                    type = processType,
                    productType = productType,
                    isExpanded = toggleOffers,
                    isSeparateEmailRegistrationEnabled = isSeparateEmailRegistrationEnabled,
                    remoteConfig = remoteConfig,
                    onAction = onActionClick,
                    onClickOffers = onOffersClick
                )
            }
        }
    )
}

/**
 * Shows the generate link only for the WEBBANKIR product. ButtonBlock uses the opposite check for
 * the offers block, so a product gets either the generate link or the offers checkbox, never both.
 */
@Composable
private fun GeneratePassword(
    productType: Config.ProductType, isProgress: Boolean, onGeneratePasswordClick: () -> Unit
) {
    if (productType == Config.ProductType.WEBBANKIR) {
        Text(
            modifier = Modifier
                .padding(
                    start = AppTheme2.dimens.spaceM,
                    end = AppTheme2.dimens.spaceM,
                    top = AppTheme2.dimens.spaceM
                )
                .clickable(
                    enabled = isProgress,
                    role =  Role.Button,
                    onClick = onGeneratePasswordClick
                ),
            text = stringResource(id = R.string.auth_password_create_generate_password),
            style = AppTheme2.typography.body,
            color = AppTheme2.colors.accent.primary
        )
    }
}

/**
 * Draws the offers checkbox bound to the state owned by the screen. Because the checked value
 * lives above this composable, hiding the block while the keyboard is open does not lose the
 * user's choice.
 */
@Composable
private fun OffersBlock(
    content: PasswordCreateUiState.Content,
    isExpanded: MutableState<Boolean>,
    onClickOffers: (checked: Boolean) -> Unit
) {
    val isKeyboardVisible by keyboardAsState()

    // The block is removed from composition whenever keyboardAsState reports true, and it comes
    // back with the same checked value once that turns false.
    if (!isKeyboardVisible) {
        // The title resource is formatted with baseHost as its argument. The checkbox can't be
        // changed while a request is in progress.
        OffersItem(
            title = stringResource(id = R.string.auth_password_create_offers, baseHost),
            modifier = Modifier.padding(top = AppTheme2.dimens.spaceXL),
            isChecked = isExpanded.value,
            isSelectable = !content.isProgress,
            textStyle = AppTheme2.typography.caption1.copy(color = AppTheme2.colors.text.secondary),
            onCheckedChange = remember(isExpanded, onClickOffers) {
                {
                    // Toggles the state and reports the value it has after the click
                    isExpanded.value = !isExpanded.value
                    // The read happens after the flip, so the callback gets the new value. A
                    // checked box that is clicked reports false.
                    onClickOffers(isExpanded.value)
                }
            }
        )
    }
}

/**
 * Shows one checklist row per rule. Each row simply displays the matching flag computed elsewhere
 * in state. The test tags let UI tests find the three rows separately.
 */
@Composable
private fun PasswordValidation(
    isValidLength: Boolean,
    isValidLetters: Boolean,
    isValidNumbersContains: Boolean
) {

    ValidateTextView(
        modifier = Modifier
            .testTag("PasswordCreateScreen.validateLengthView")
            .padding(
                start = AppTheme2.dimens.spaceM,
                end = AppTheme2.dimens.spaceM,
                top = AppTheme2.dimens.spaceM
            ),
        text = stringResource(id = R.string.auth_password_create_validation_symbols_count),
        isValid = isValidLength
    )

    // This row and the next use spaceXS on top, so they sit closer together than the first row,
    // which uses spaceM.
    ValidateTextView(
        modifier = Modifier
            .testTag("PasswordCreateScreen.validateCaseView")
            .padding(
                start = AppTheme2.dimens.spaceM,
                end = AppTheme2.dimens.spaceM,
                top = AppTheme2.dimens.spaceXS
            ),
        text = stringResource(id = R.string.auth_password_create_validation_letters),
        isValid = isValidLetters
    )

    ValidateTextView(
        modifier = Modifier
            .testTag("PasswordCreateScreen.validateNumbersView")
            .padding(
                start = AppTheme2.dimens.spaceM,
                end = AppTheme2.dimens.spaceM,
                top = AppTheme2.dimens.spaceXS
            ),
        text = stringResource(id = R.string.auth_password_create_validation_numbers),
        isValid = isValidNumbersContains
    )
}

/**
 * Holds the bottom part of the screen, outside the scroll area. It contains the offers checkbox
 * for non-WEBBANKIR products, the action button, and the agreement text for flows other than
 * password change and recovery.
 */
@Composable
private fun ButtonBlock(
    content: PasswordCreateUiState.Content,
    type: ProcessType,
    productType: Config.ProductType,
    isExpanded: MutableState<Boolean>,
    isSeparateEmailRegistrationEnabled: Boolean,
    remoteConfig: RemoteConfig,
    onAction: () -> Unit,
    onClickOffers: (Boolean) -> Unit
) {
    Column(
        modifier = Modifier
            .padding(vertical = AppTheme2.dimens.spaceM)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        if (productType != Config.ProductType.WEBBANKIR) {
            OffersBlock(
                content = content,
                isExpanded = isExpanded,
                onClickOffers = onClickOffers
            )
        }

        // The button is disabled while a request is running. The click goes straight to onAction;
        // the local password values are not passed along.
        ActionButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AppTheme2.dimens.spaceM),
            text = stringResource(R.string.auth_password_create_action_text),
            enabled = !content.isProgress,
            onClick = onAction
        )

        // The agreement appears for every process type except these two. Its text comes from
        // remote config, and the email variant is picked when separate email registration is
        // enabled.
        if (type !in listOf(ProcessType.CHANGE_PASSWORD, ProcessType.PASSWORD_RECOVERY)) {
            UserAgreement(
                if (isSeparateEmailRegistrationEnabled) remoteConfig.userWithEmailAgreementTitle else remoteConfig.userAgreementTitle
            )
        }
    }
}

/**
 * Declared on ColumnScope so it can center itself with align. It can therefore only be called
 * inside a Column, as ButtonBlock does.
 */
@Composable
private fun ColumnScope.UserAgreement(
    agreementText: String
) {
    val modifier = Modifier
        .testTag("PasswordCreateScreen.agreementLink")
        .padding(top = AppTheme2.dimens.spaceM)
        .padding(horizontal = AppTheme2.dimens.spaceM)
        .align(Alignment.CenterHorizontally)

    StyledText(
        modifier = modifier,
        text = agreementText,
        style = AppTheme2.typography.caption2.copy(
            color = AppTheme2.colors.text.secondary,
            textAlign = TextAlign.Center
        )
    )
}

/**
 * Only CHANGE_PASSWORD gets the change title. Every other type, PASSWORD_RECOVERY included, falls
 * through to the create title.
 */
@Composable
private fun ProcessType.getTitle(): String {
    return if (this == ProcessType.CHANGE_PASSWORD) {
        stringResource(R.string.auth_password_change_screen_title)
    } else {
        stringResource(R.string.auth_password_create_screen_title)
    }
}

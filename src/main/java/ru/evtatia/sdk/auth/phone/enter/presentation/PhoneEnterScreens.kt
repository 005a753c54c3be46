/*
 * Draws the phone-entry screen in Compose and reports every user action back through callbacks.
 * PhoneEnterScreen shows notices in a snackbar host and hands PhoneEnterContent2 state to
 * EnterPhoneScreen. EnterPhoneScreen keeps the cleaned phone text and its validity in local state,
 * then passes both down to Content, which enables submit only for a valid number. isPhoneValid is
 * the shared check and runs again on every edit. The two regexes at the end clean the prefilled
 * and typed text.
 */
package ru.evtatia.sdk.auth.phone.enter.presentation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.google.i18n.phonenumbers.PhoneNumberUtil
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.OauthResult
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.utils.phoneNumberUtil
import ru.evtatia.sdk.guiCompose.theme.LocalTheme
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.views.buttons.FlatButton
import ru.evtatia.sdk.guiCompose.views.buttons.PrimaryButton
import ru.evtatia.sdk.guiCompose.views.informers.Informer
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.guiCompose.views.notice.NoticeController
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHost
import ru.evtatia.sdk.guiCompose.views.topbar.TopBar
import unnamed.TextInput

@Composable
fun PhoneEnterScreen(
    state: PhoneEnterState,
    notice: Notice,
    config: Config?,
    processType: ProcessType,
    oauthStatus: OauthResult.OauthLinkStatus?,
    showEnterPhone: Boolean,
    onBack: () -> Unit,
    onClickChangeCountry: () -> Unit,
    onPhoneClicked: (String) -> Unit,
    onClickDisablePasswordRecovery: () -> Unit,
    onInformerLinkClick: (String) -> Unit
) {
    // Both are remembered so the same host and controller survive recomposition. The controller is
    // built on this host state and is passed with it to NoticeHost.
    val snackbarHostState = remember { SnackbarHostState() }
    val noticeController = remember { NoticeController(snackbarHostState) }
    // Runs on first composition and again each time notice changes, dismissing through the
    // controller the one on screen and showing the new one.
    LaunchedEffect(notice) {
        noticeController.dismiss()
        noticeController.show(notice)
    }
    Scaffold(
        modifier = Modifier.imePadding(),
        topBar = { TopBar(onNavigationClick = onBack) },
        snackbarHost = { NoticeHost(snackbarHostState, noticeController) },
        backgroundColor = LocalTheme.current.colors.background
    ) {
        // Only the content state is drawn. Any other PhoneEnterState leaves the scaffold body
        // empty, while the top bar and notices still show.
        when (state) {
            is PhoneEnterContent2 -> EnterPhoneScreen(
                state = state,
                config = config,
                processType = processType,
                oauthStatus = oauthStatus,
                showEnterPhone = showEnterPhone,
                onClickChangeCountry = onClickChangeCountry,
                onPhoneClicked = onPhoneClicked,
                onClickDisablePasswordRecovery = onClickDisablePasswordRecovery,
                onInformerLinkClick = onInformerLinkClick
            )

            else -> Unit
        }
    }
}

@Composable
fun EnterPhoneScreen(
    state: PhoneEnterContent2,
    config: Config?,
    processType: ProcessType,
    oauthStatus: OauthResult.OauthLinkStatus?,
    showEnterPhone: Boolean,
    onClickChangeCountry: () -> Unit,
    onPhoneClicked: (String) -> Unit,
    onClickDisablePasswordRecovery: () -> Unit,
    onInformerLinkClick: (String) -> Unit
) {
    // Saveable, so the typed text survives activity recreation. The prefill keeps only digits and
    // '+', then drops a leading +7, 7 or 8. For example, "+7 (912) 345-67-89" becomes
    // "+79123456789" and then "9123456789". A null prefill gives an empty string.
    val phone = rememberSaveable {
        mutableStateOf(
            state.predefinedPhone?.replace(nonDigitRegex, "")?.replace(phonePrefixRegex, "").orEmpty()
        )
    }
    // Plain remember: the edit callbacks below update it, and after recreation this initializer
    // runs again on the restored phone.
    val isValid = remember {
        mutableStateOf(isPhoneValid(phone.value, state.selectedCountry.countryCode, processType))
    }

    Column(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
        ) {
            Text(
                text = stringResource(
                    when (processType) {
                        // The change-phone flow gets its own title, and every other process type
                        // shares the enter-phone title.
                        ProcessType.CHANGE_PHONE -> R.string.auth_phone_change_screen_title
                        else -> R.string.auth_phone_enter_screen_title
                    }
                ),
                modifier = Modifier.padding(horizontal = 16.dp),
                style = YooTheme.typography.title
            )
            // When true, shows the masked field with the country prefix. When false, shows a plain
            // phone-keyboard input labelled for password recovery, with no mask or prefix.
            if (showEnterPhone) {
                PhoneTextField(
                    text = phone.value,
                    prefix = "${state.selectedCountry.phonePrefix} ",
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                    mask = "000 000-00-00",
                    label = stringResource(
                        R.string.auth_phone_enter_label,
                        state.selectedCountry.title
                    ),
                    isEnabled = !state.isProgress,
                    onTextChanged = { enteredPhone ->
                        phone.value = enteredPhone.replace(nonDigitRegex, "")
                        isValid.value = isPhoneValid(phone.value, state.selectedCountry.countryCode, processType)
                    }
                )
            } else {
                TextInput(
                    value = phone.value,
                    onValueChange = { enteredPhone ->
                        phone.value = enteredPhone.replace(nonDigitRegex, "")
                        isValid.value = isPhoneValid(phone.value, state.selectedCountry.countryCode, processType)
                    },
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                    label = stringResource(R.string.auth_password_recovery_phone),
                    enabled = !state.isProgress,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                    singleLine = true
                )
            }

            // The country can't be changed during password recovery, and in that flow isPhoneValid
            // ignores the country anyway.
            if (processType != ProcessType.PASSWORD_RECOVERY) {
                Text(
                    text = stringResource(R.string.auth_phone_action_change_country),
                    modifier = Modifier
                        .padding(4.dp)
                        .padding(horizontal = 16.dp)
                        .clickable(
                            enabled = !state.isProgress,
                            role = Role.Button,
                            onClick = onClickChangeCountry
                        ),
                    color = YooTheme.colors.tint,
                    style = YooTheme.typography.action
                )
            }
        }

        // Placed outside the scrolling column. The weight(1f) above takes the free height, which
        // keeps these buttons pinned below the scrollable area.
        Content(
            state = state,
            phone = phone.value,
            isValid = isValid.value,
            config = config,
            processType = processType,
            oauthStatus = oauthStatus,
            onPhoneClicked = onPhoneClicked,
            onClickDisablePasswordRecovery = onClickDisablePasswordRecovery,
            onInformerLinkClick = onInformerLinkClick
        )
    }
}

@Composable
private fun Content(
    state: PhoneEnterContent2,
    phone: String,
    isValid: Boolean,
    config: Config?,
    processType: ProcessType,
    oauthStatus: OauthResult.OauthLinkStatus?,
    onPhoneClicked: (String) -> Unit,
    onClickDisablePasswordRecovery: () -> Unit,
    onInformerLinkClick: (String) -> Unit
) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // Disabled until the phone passes isPhoneValid. A click sends the stored phone string,
        // which holds only digits and '+' and no display prefix.
        PrimaryButton(
            text = stringResource(R.string.auth_phone_enter_action_text),
            modifier = Modifier
                .padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 16.dp)
                .fillMaxWidth(),
            progress = state.isProgress,
            enabled = isValid,
            onClick = { onPhoneClicked(phone) }
        )

        // Only the password-recovery flow offers the button that disables it.
        if (processType == ProcessType.PASSWORD_RECOVERY) {
            FlatButton(
                text = stringResource(R.string.auth_password_recovery_phone_disable),
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                    .fillMaxWidth(),
                onClick = onClickDisablePasswordRecovery
            )
        }

        // All four conditions must hold: a config exists, identification is accessible, its
        // process type is LOGIN_SBER, and the link status is ACCOUNT_CREATED. A null config or
        // null status hides the informer.
        if (config != null &&
            config.identificationAccessible &&
            config.processType == Config.ProcessType.LOGIN_SBER &&
            oauthStatus == OauthResult.OauthLinkStatus.ACCOUNT_CREATED
        ) {
            Informer(
                modifier = Modifier
                    .padding(bottom = 16.dp)
                    .padding(horizontal = 16.dp),
                text = stringResource(id = R.string.auth_enter_phone_identification_informer_text),
                textStyle = YooTheme.typography.body.copy(color = YooTheme.colors.secondaryText),
                onLinkClick = onInformerLinkClick
            )
        }
    }
}

@Composable
private fun PhoneTextField(
    text: String,
    prefix: String,
    modifier: Modifier,
    mask: String,
    maskChar: Char = '0',
    label: String,
    isEnabled: Boolean,
    onTextChanged: (String) -> Unit
) {
    // The prefix, mask and mask character are handed to PhoneMaskTransformation, while value stays
    // the stored text. maskChar defaults to '0', the same character that marks the slots in "000
    // 000-00-00".
    TextInput(
        value = text,
        onValueChange = onTextChanged,
        modifier = modifier,
        label = label,
        enabled = isEnabled,
        visualTransformation = PhoneMaskTransformation(prefix, mask, maskChar),
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Phone
        ),
        singleLine = true
    )
}

// Outside password recovery the number must be a possible number for the selected country.
fun isPhoneValid(phone: String, countryCode: String, processType: ProcessType): Boolean {
    // The number is parsed against the selected country's code. Any result other than IS_POSSIBLE,
    // such as too short or too long, fails, and a parse exception returns false instead of
    // propagating.
    if (processType != ProcessType.PASSWORD_RECOVERY) {
        try {
            val phoneNumber = phoneNumberUtil.parse(phone, countryCode)
            if (phoneNumberUtil.isPossibleNumberWithReason(phoneNumber) != PhoneNumberUtil.ValidationResult.IS_POSSIBLE) {
                return false
            }
        } catch (e: Exception) {
            return false
        }
    } else if (phone.isEmpty()) {
        return false
    }
    return true
}

/**
 * Despite its name, it keeps '+' as well as digits, so a plus sign that is typed or prefilled
 * survives the cleaning.
 */
private val nonDigitRegex = "[^\\d+]".toRegex()

/**
 * Anchored to the start, so only one leading match is removed. The alternatives are tried in
 * order: "+79…" loses "+7" and "89…" loses "8". It is applied to the prefill only, never to typed
 * text.
 */
private val phonePrefixRegex = "^(\\+7|7|8)".toRegex()

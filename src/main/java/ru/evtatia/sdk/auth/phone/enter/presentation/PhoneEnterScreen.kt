/*
 * Renders the phone-entry step of an auth flow in Compose. PhoneEnterScreen builds a scaffold with
 * a top bar and a snackbar fed from the notices channel, and once the state is Content it hands
 * off to ContentState. ContentState owns the typed phone text and a flag that enables the main
 * button; every edit updates the text and then recomputes the flag through phoneValidate. For
 * password recovery the flag only needs non-empty text, while other process types need the number
 * to pass isPossibleNumber for the selected country. ButtonBlock reads the text and the flag,
 * sends the current phone to onActionClick, and adds extra controls depending on the process type
 * and the config.
 */
package ru.evtatia.sdk.auth.phone.enter.presentation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.OauthResult
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.acceptTerms.presentation.ComposeColors
import ru.evtatia.sdk.auth.acceptTerms.presentation.ContentColorProvider
import ru.evtatia.sdk.auth.acceptTerms.presentation.NoticeHostFactory
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.utils.phoneUtil
import ru.evtatia.sdk.guiCompose.theme.AppTheme2
import ru.evtatia.sdk.guiCompose.views.buttons.ActionButton
import ru.evtatia.sdk.guiCompose.views.form.PasswordField
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHost
import ru.evtatia.sdk.guiCompose.views.notice.NoticeItem
import ru.evtatia.sdk.guiCompose.views.text.StyledText
import ru.evtatia.sdk.guiCompose.views.topbar.TopBar
import kotlinx.coroutines.channels.ReceiveChannel
import flowcompose.CollectEffects
import y9.b_2

@Composable
internal fun PhoneEnterScreen(
    state: PhoneEnterUiState,
    notices: ReceiveChannel<NoticeItem>,
    config: Config?,
    processType: ProcessType,
    oauthLinkStatus: OauthResult.OauthLinkStatus?,
    isPhoneEnter: Boolean,
    onBack: () -> Unit,
    onCountryClick: () -> Unit,
    onActionClick: (String) -> Unit,
    onPhoneDisabledClick: () -> Unit,
    onUrlClick: (String) -> Unit
) {
    // Remembered so one SnackbarHostState survives recomposition; the same instance is given to
    // both the notice host and NoticeHost.Snackbar, so notices collected below show up in this
    // scaffold's snackbar.
    val snackbarHostState = remember { SnackbarHostState() }
    val noticeHost = NoticeHostFactory.rememberNoticeHost(snackbarHostState)
    notices.CollectEffects(h(noticeHost, null) as suspend (NoticeItem) -> Unit)

    Scaffold(
        modifier = Modifier.safeDrawingPadding(),
        topBar = {
            TopBar.Default(
                title = "",
                onBack = onBack
            )
        },
        snackbarHost = {
            NoticeHost.Snackbar(snackbarHostState = snackbarHostState,
                noticeHost = noticeHost
            )
        },
        backgroundColor = ContentColorProvider.backgroundColor(AppTheme2),
        content = { paddingValues ->
            Box(modifier = Modifier.padding(paddingValues), contentAlignment = Alignment.TopStart) {
                // PreLoad draws nothing, leaving only the top bar until Content arrives.
                when (state) {
                    is PhoneEnterUiState.PreLoad -> Unit
                    is PhoneEnterUiState.Content -> ContentState(
                        state,
                        config,
                        processType,
                        oauthLinkStatus,
                        isPhoneEnter,
                        onCountryClick,
                        onActionClick,
                        onPhoneDisabledClick,
                        onUrlClick
                    )
                }
            }
        }
    )

}

@Composable
private fun ContentState(
    state: PhoneEnterUiState.Content,
    config: Config?,
    processType: ProcessType,
    oauthLinkStatus: OauthResult.OauthLinkStatus?,
    isPhoneEnter: Boolean,
    onCountryClick: () -> Unit,
    onActionClick: (String) -> Unit,
    onPhoneDisabledClick: () -> Unit,
    onUrlClick: (String) -> Unit
) {
    // rememberSaveable has no key, so predefinedPhone is read once, on first composition, and
    // later changes to it are ignored. The typed value survives configuration changes.
    val currentPhone = rememberSaveable {
        val phone = filterPrefilledPhone(state.predefinedPhone.orEmpty())
        mutableStateOf(phone)
    }

    // Keyed on the country code, so picking another country rebuilds the flag from the current
    // text. The flag is not saveable; after a configuration change it is recomputed from the
    // restored phone.
    val phoneEnabled = remember(state.selectedCountry.countryCode) {
        mutableStateOf(
            phoneValidate(
                processType,
                currentPhone.value,
                state.selectedCountry.countryCode
            )
        )
    }

    // Used by the masked input: it keeps only digits and '+', so pasted "912 345-67-89" is stored
    // as "9123456789" before validation.
    fun onPhoneFiltered(value: String) {
        currentPhone.value = phoneFilterRegex.replace(value, "")
        phoneEnabled.value = phoneValidate(
            processType,
            currentPhone.value,
            state.selectedCountry.countryCode
        )
    }

    // Used by the plain field: it stores the text unchanged, then validates it.
    fun onPhoneChanged(value: String) {
        currentPhone.value = value
        phoneEnabled.value = phoneValidate(
            processType,
            currentPhone.value,
            state.selectedCountry.countryCode
        )
    }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) gives the scrolling part all leftover height, which keeps ButtonBlock pinned
        // under it at the bottom of the outer column.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // CHANGE_PHONE gets its own title; every other process type shares the enter-phone
            // title.
            Text(
                text = stringResource(if (processType == ProcessType.CHANGE_PHONE) R.string.auth_phone_change_screen_title else R.string.auth_phone_enter_screen_title),
                modifier = Modifier.padding(horizontal = AppTheme2.dimens().spaceMedium),
                style = AppTheme2.typography().title
            )

            // isPhoneEnter chooses between the masked phone input with the country prefix and a
            // plain phone-keyboard field whose edits skip the digit filter.
            if (isPhoneEnter) {
                PhoneInputView(
                    phone = currentPhone.value,
                    prefix = "${state.selectedCountry.phonePrefix} ",
                    modifier = Modifier
                        .padding(
                            start = AppTheme2.dimens().spaceMedium,
                            end = AppTheme2.dimens().spaceMedium,
                            top = AppTheme2.dimens().spaceMedium
                        ),
                    mask = "000 000-00-00",
                    label = stringResource(R.string.auth_phone_enter_label, state.selectedCountry.title),
                    enabled = !state.isProgress,
                    onPhoneChanged = { onPhoneFiltered(it) }
                )
            } else {
                PasswordField(
                    value = currentPhone.value,
                    onValueChange = {
                        onPhoneChanged(it)
                    },
                    modifier = Modifier
                        .padding(
                            start = AppTheme2.dimens().spaceMedium,
                            end = AppTheme2.dimens().spaceMedium,
                            top = AppTheme2.dimens().spaceMedium
                        ),
                    label = stringResource(R.string.auth_password_recovery_phone),
                    enabled = !state.isProgress,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                    disableReplacements = true
                )
            }
            // Password recovery hides the change-country link. The link is disabled while a
            // request is in progress.
            if (processType != ProcessType.PASSWORD_RECOVERY) {
                Text(
                    text = stringResource(R.string.auth_phone_action_change_country),
                    modifier = Modifier
                        .padding(AppTheme2.dimens().spaceSmall)
                        .padding(horizontal = AppTheme2.dimens().spaceMedium)
                        .clickable(
                            role = Role.Button,
                            enabled = !state.isProgress,
                            onClick = onCountryClick,
                        ),
                    style = AppTheme2.typography().action,
                    color = AppTheme2.colors().theme.accent.link
                )
            }
        }
        ButtonBlock(
            content = state,
            currentPhone =  currentPhone.value,
            phoneEnabled = phoneEnabled.value,
            config = config,
            processType = processType,
            oauthLinkStatus = oauthLinkStatus,
            onActionClick = onActionClick,
            onPhoneDisabledClick = onPhoneDisabledClick,
            onUrlClick = onUrlClick
        )
    }

}

@Composable
private fun ButtonBlock(
    content: PhoneEnterUiState.Content,
    currentPhone: String,
    phoneEnabled: Boolean,
    config: Config?,
    processType: ProcessType,
    oauthLinkStatus: OauthResult.OauthLinkStatus?,
    onActionClick: (String) -> Unit,
    onPhoneDisabledClick: () -> Unit,
    onUrlClick: (String) -> Unit
) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        // The button is enabled only when phoneValidate accepted the current text. Its click sends
        // the text as it is at that moment.
        ActionButton.Primary(
            text = stringResource(R.string.auth_phone_enter_action_text),
            modifier = Modifier
                .padding(
                    start = AppTheme2.dimens().spaceMedium,
                    top = AppTheme2.dimens().spaceLarge,
                    end = AppTheme2.dimens().spaceMedium,
                    bottom = AppTheme2.dimens().spaceMedium
                )
                .fillMaxWidth(),
            isProgress = content.isProgress,
            enabled = phoneEnabled
        ) {
            onActionClick(currentPhone)
        }

        // Only password recovery offers the secondary action that reports the phone as
        // unavailable.
        if (processType == ProcessType.PASSWORD_RECOVERY) {
            ActionButton.Secondary(
                text = stringResource(R.string.auth_password_recovery_phone_disable),
                modifier = Modifier
                    .padding(
                        bottom = AppTheme2.dimens().spaceMedium,
                        start = AppTheme2.dimens().spaceMedium,
                        end = AppTheme2.dimens().spaceMedium
                    )
                    .fillMaxWidth()
            ) {
                onPhoneDisabledClick()
            }
        }
        // The safe call makes a null config fail the first test, and the smart cast then allows
        // plain config access. All three conditions must hold for the informer to appear.
        if (config?.identificationAccessible == true && config.processType == Config.ProcessType.LOGIN_SBER
            && oauthLinkStatus == OauthResult.OauthLinkStatus.ACCOUNT_CREATED) {
            StyledText.WithLinks(
                text = stringResource(R.string.auth_enter_phone_identification_informer_text),
                modifier = Modifier.padding(bottom = AppTheme2.dimens().spaceMedium).padding(horizontal = AppTheme2.dimens().spaceMedium),
                style = AppTheme2.typography().note.copy(
                    color = ComposeColors.informerTextColor(AppTheme2),
                    textAlign = TextAlign.Center
                ),
                onUrlClick = onUrlClick
            )
        }
    }
}

/**
 * A PasswordField with a phone keyboard whose displayed text goes through PhoneMaskTransformation
 * built from prefix, mask and maskChar. The defaults give a mask that uses spaces only;
 * ContentState passes one with dashes.
 */
@Composable
internal fun PhoneInputView(
    phone: String,
    prefix: String,
    modifier: Modifier = Modifier,
    mask: String = "000 000 00 00",
    maskChar: Char = '0',
    label: String? = null,
    enabled: Boolean = true,
    onPhoneChanged: (String) -> Unit
) {
    val keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone)

    // Rebuilt on every recomposition from the current prefix, so a country change shows the new
    // prefix right away.
    val phoneMaskTransformation = PhoneMaskTransformation(
        prefix = prefix,
        mask = mask,
        maskChar = maskChar
    )

    PasswordField(
        value = phone,
        onValueChange = onPhoneChanged,
        modifier = modifier,
        visualTransformation = phoneMaskTransformation,
        label = label,
        keyboardOptions = keyboardOptions,
        enabled = enabled,
        disableReplacements = true
    )
}

/**
 * Matches any character that is neither a digit nor '+'. Callers replace the matches with "", so
 * only digits and pluses remain.
 */
private val phoneFilterRegex = Regex("[^\\d+]")

/**
 * Anchored at the start, it matches a single leading "+7", "7" or "8".
 */
private val phonePrefixFilterRegex = Regex("^(\\+7|7|8)")

/**
 * Strips formatting first, then one leading country prefix: "+7 (912) 345-67-89" becomes
 * "+79123456789", then "9123456789". "89123456789" also ends as "9123456789".
 */
private fun filterPrefilledPhone(phone: String): String {
    val filtered = phoneFilterRegex.replace(phone, "")
    return phonePrefixFilterRegex.replace(filtered, "")
}

/**
 * Returns true only when the length check gives exactly 1. Any other result, or any exception
 * thrown while parsing or checking, gives false.
 */
private fun isPossibleNumber(phone: String, countryCode: String): Boolean {
    try {
        // The number is parsed against the selected country code. Input that cannot be parsed
        // throws and lands in the catch.
        val parsePhoneNumber = phoneUtil.j(phone, countryCode)
        val util = phoneUtil
        val nationalNumber = b_2.c(parsePhoneNumber)
        val countryCallingCode = parsePhoneNumber.b
        // A calling code without metadata gives 3; otherwise the national number length is tested, 1 meaning possible
        val lengthResult = if (!util.b.containsKey(countryCallingCode)) {
            3
        } else {
            b_2.k(
                nationalNumber,
                util.b(
                    countryCallingCode,
                    util.e(
                        countryCallingCode
                    )
                ),
                12
            )
        }
        if (lengthResult == 1) {
            return true
        }
    } catch (e: Exception) {
        return false
    }
    return false
}

/**
 * Password recovery accepts any non-empty text, even text that is not a phone number. Every other
 * process type requires isPossibleNumber for the given country code, so an empty string fails
 * there through the parse path.
 */
private fun phoneValidate(
    processType: ProcessType,
    phone: String,
    countryCode: String
): Boolean {
    return if (processType == ProcessType.PASSWORD_RECOVERY)
        phone.isNotEmpty()
    else
        isPossibleNumber(phone, countryCode)
}

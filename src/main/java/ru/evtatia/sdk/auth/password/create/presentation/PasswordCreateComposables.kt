/*
 * Builds the password-creation screen in Compose from a Content snapshot and a set of callbacks.
 * showScreen places a Scaffold with a scrolling area that holds both password fields, the
 * validation checklist and an optional generate link, and pins showContent beneath it for the
 * offers checkbox, the action button and the agreement link. Password text and validation flags
 * arrive only through Content, and every user action leaves through a callback. The screen itself
 * keeps only view state: field visibility, focus and the offers checkbox. Effects from the
 * EffectSource become snackbars through a notifier tied to the Scaffold's SnackbarHostState.
 */
package ru.evtatia.sdk.auth.password.create.presentation

import android.view.ViewTreeObserver
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.offersLink
import ru.evtatia.sdk.auth.qrAuth.success.presentation.ValidationItem
import unnamed.ActionButton
import unnamed.AppTheme
import unnamed.CheckboxText
import unnamed.CollectEffects
import unnamed.EffectSource
import unnamed.LinkText
import unnamed.NotifierSnackbarHost
import unnamed.rememberNotifier
import unnamed.screenPadding

/**
 * Entry composable for the screen; it never edits Content itself, so typed text reaches the fields
 * only after the caller feeds an updated Content back in.
 */
@Composable
internal fun showScreen(
    content: Content,
    context: EffectSource,
    isUserWithEmailAgreement: Boolean,
    config: RemoteConfig,
    processType: ProcessType,
    productType: Config.ProductType,
    onCloseClick: () -> Unit,
    onTextChangedFirstPassword: (String) -> Unit,
    onTextChangedSecondPassword: (String) -> Unit,
    onNextClick: () -> Unit,
    onSubscriptionChange: (String) -> Unit,
    onGenerateClick: () -> Unit,
    onAgreementClick: (Boolean) -> Unit
): Unit {
    // The notifier and NotifierSnackbarHost are given this same instance, which is what makes
    // notifier.show surface in the Scaffold; remember keeps one instance across recompositions.
    val snackbarHostState = remember { SnackbarHostState() }
    val notifier = rememberNotifier(snackbarHostState)

    // Each effect emitted by context is passed to notifier.show, so the caller triggers messages
    // without touching the snackbar state.
    CollectEffects(context) { effect -> notifier.show(effect) }

    // The initializer runs once, so this starts true only if content.firstPassword is non-empty at
    // first composition; later Content updates do not reset it, and rememberSaveable keeps it
    // across configuration changes.
    var visibleFirstPassword: Boolean by rememberSaveable { mutableStateOf(content.firstPassword.isNotEmpty()) }
    var visibleSecondPassword: Boolean by rememberSaveable { mutableStateOf(content.secondPassword.isNotEmpty()) }
    // Both focus flags start false and change only through the fields' focus callbacks below.
    var isValidFocusedFirstPassword: Boolean by rememberSaveable { mutableStateOf(false) }
    var isValidFocusedSecondPassword: Boolean by rememberSaveable { mutableStateOf(false) }
    // Passed to showContent as the offers checkbox state and starts checked. rememberSaveable keeps
    // the user's choice across configuration changes.
    val isValidFirstPassword: MutableState<Boolean> = rememberSaveable { mutableStateOf(true) }

    Scaffold(
        modifier = Modifier.screenPadding(),
        topBar = { PasswordCreateTopBar(processType, onCloseClick) },
        snackbarHost = { NotifierSnackbarHost(snackbarHostState, notifier) },
        backgroundColor = AppTheme.colors.main.background
    ) { paddingValues ->
        Column(modifier = Modifier.padding(paddingValues)) {
            // weight(1f) gives this column the height left over after showContent, and
            // verticalScroll lets the fields and rules scroll inside it, so the action button
            // stays pinned at the bottom.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
            ) {
                PasswordTextField(
                    content = content,
                    visibleFirstPassword = visibleFirstPassword,
                    isValidFocusedFirstPassword = isValidFocusedFirstPassword,
                    onTextChangedFirstPassword = onTextChangedFirstPassword,
                    onFocusChangedFirstPassword = { isValidFocusedFirstPassword = it },
                    onVisibleFirstPasswordChange = { visibleFirstPassword = it }
                )

                PasswordRepeatTextField(
                    content = content,
                    visibleSecondPassword = visibleSecondPassword,
                    isValidFocusedSecondPassword = isValidFocusedSecondPassword,
                    onTextChangedSecondPassword = onTextChangedSecondPassword,
                    onSubscriptionChange = onSubscriptionChange,
                    onFocusChangedSecondPassword = { isValidFocusedSecondPassword = it },
                    onVisibleSecondPasswordChange = { visibleSecondPassword = it }
                )

                // The checklist shows flags that were already computed in Content and does not
                // look at the password text; e.g. isValidLength=false marks the first row as
                // unmet.
                showValidationRules(
                    isValidSymbolsCount = content.isValidLength,
                    isValidLetters = content.isValidLetters,
                    isValidNumbersCount = content.isValidNumbersContains
                )

                // Like the action button, the generate link is disabled while content.isProgress
                // is true, and Content defaults that flag to true.
                showGenerateButton(
                    productType = productType,
                    isEnabled = content.isProgress.not(),
                    onGenerateClick = onGenerateClick
                )
            }

            showContent(
                content = content,
                processType = processType,
                productType = productType,
                isOffersChecked = isValidFirstPassword,
                isUserWithEmailAgreement = isUserWithEmailAgreement,
                config = config,
                onNextClick = onNextClick,
                onAgreementClick = onAgreementClick
            )
        }
    }
}

/**
 * Bottom block below the scroll area; what it shows depends on productType and processType, while
 * the action button is always present.
 */
@Composable
internal fun showContent(
    content: Content,
    processType: ProcessType,
    productType: Config.ProductType,
    isOffersChecked: MutableState<Boolean>,
    isUserWithEmailAgreement: Boolean,
    config: RemoteConfig,
    onNextClick: () -> Unit,
    onAgreementClick: (Boolean) -> Unit
): Unit {
    Column(
        modifier = Modifier
            .padding(vertical = 16.dp)
            .fillMaxWidth()
    ) {
        // Offers are shown only when both conditions hold; e.g. PASSWORD_RECOVERY on a
        // non-WEBBANKIR product shows offers but, per the check below, no agreement link.
        if (productType != Config.ProductType.WEBBANKIR && processType != ProcessType.CHANGE_PASSWORD) {
            showOffers(
                content = content,
                isOffersChecked = isOffersChecked,
                onAgreementClick = onAgreementClick
            )
        }

        ActionButton(
            text = stringResource(R.string.auth_password_create_action_text),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            enabled = content.isProgress.not(),
            onClick = onNextClick
        )

        // The agreement link is left out for CHANGE_PASSWORD and PASSWORD_RECOVERY and shown for
        // every other process type.
        if (listOf(ProcessType.CHANGE_PASSWORD, ProcessType.PASSWORD_RECOVERY).contains(processType).not()) {
            showAgreementLink(
                linkText = if (isUserWithEmailAgreement) {
                    config.getUserWithEmailAgreementTitle()
                } else config.getUserAgreementTitle()
            )
        }
    }
}

@Composable
internal fun showGenerateButton(
    productType: Config.ProductType,
    isEnabled: Boolean,
    onGenerateClick: () -> Unit
): Unit {
    // This is the exact opposite of the product check for offers in showContent, so the generate
    // link and the offers checkbox never appear together.
    if (productType == Config.ProductType.WEBBANKIR) {
        Text(
            text = stringResource(R.string.auth_password_create_generate_password),
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                .clickable(enabled = isEnabled, role = Role.Button, onClick = onGenerateClick),
            color = AppTheme.colors.main.accent,
            style = AppTheme.typography.button
        )
    }
}

/**
 * The checked state lives in the caller's MutableState, so hiding this composable while the
 * keyboard is open does not lose the user's choice.
 */
@Composable
internal fun showOffers(
    content: Content,
    isOffersChecked: MutableState<Boolean>,
    onAgreementClick: (Boolean) -> Unit
): Unit {
    // Tracks whether the software keyboard is shown; the offers are hidden while it is open
    var isKeyboardOpen: Boolean by remember { mutableStateOf(false) }
    val view = LocalView.current
    // Keyed on view, so the listener is re-registered if the view changes; onDispose removes it so
    // no callback outlives the composition.
    DisposableEffect(view) {
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            // Runs after every global layout pass; if there are no root insets yet, for example
            // while the view is detached, the keyboard counts as closed.
            isKeyboardOpen = ViewCompat.getRootWindowInsets(view)?.isVisible(WindowInsetsCompat.Type.ime()) ?: false
        }
        view.viewTreeObserver.addOnGlobalLayoutListener(listener)
        onDispose { view.viewTreeObserver.removeOnGlobalLayoutListener(listener) }
    }

    if (isKeyboardOpen.not()) {
        CheckboxText(
            text = stringResource(R.string.auth_password_create_offers, offersLink.value),
            modifier = Modifier.padding(top = 32.dp),
            checked = isOffersChecked.value,
            enabled = content.isProgress.not(),
            style = AppTheme.typography.body.copy(color = AppTheme.colors.text.secondary),
            onClick = {
                isOffersChecked.value = isOffersChecked.value.not()
                onAgreementClick(isOffersChecked.value)
            }
        )
    }
}

/**
 * The ColumnScope receiver is required for align, which centres the link inside showContent's
 * Column.
 */
@Composable
internal fun ColumnScope.showAgreementLink(linkText: String): Unit {
    LinkText(
        Modifier
            .testTag("PasswordCreateScreen.agreementLink")
            .padding(top = 16.dp)
            .padding(horizontal = 16.dp)
            .align(Alignment.CenterHorizontally),
        linkText,
        AppTheme.typography.caption.copy(
            color = AppTheme.colors.text.secondary,
            textAlign = TextAlign.Center
        )
    )
}

/**
 * Three independent rows, each marked met or unmet by its own flag; the test tags identify the
 * rows in UI tests.
 */
@Composable
internal fun showValidationRules(
    isValidSymbolsCount: Boolean,
    isValidLetters: Boolean,
    isValidNumbersCount: Boolean
): Unit {
    ValidationItem(
        Modifier
            .testTag("PasswordCreateScreen.validateLengthView")
            .padding(start = 16.dp, top = 16.dp, end = 16.dp),
        stringResource(R.string.auth_password_create_validation_symbols_count),
        isValidSymbolsCount
    )

    ValidationItem(
        Modifier
            .testTag("PasswordCreateScreen.validateCaseView")
            .padding(start = 16.dp, top = 4.dp, end = 16.dp),
        stringResource(R.string.auth_password_create_validation_letters),
        isValidLetters
    )

    ValidationItem(
        Modifier
            .testTag("PasswordCreateScreen.validateNumbersView")
            .padding(start = 16.dp, top = 4.dp, end = 16.dp),
        stringResource(R.string.auth_password_create_validation_numbers),
        isValidNumbersCount
    )
}

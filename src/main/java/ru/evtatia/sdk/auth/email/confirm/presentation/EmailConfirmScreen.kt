/*
 * Draws the email confirmation step in Compose. EmailConfirmScreen chooses what to show from
 * EmailConfirmUiState. ContentState stacks a title, an optional email block, the code field, a
 * resend timer, an optional forgot button, an optional offers checkbox and a confirm button at the
 * bottom. Product type and process type decide which optional parts appear, and RemoteConfig
 * strings replace built-in resources where they are present. User actions go up only through
 * callbacks; the only local state is the code text and the checkbox value.
 */
package ru.evtatia.sdk.auth.email.confirm.presentation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.input.KeyboardType
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.acceptTerms.presentation.ContentColorProvider
import ru.evtatia.sdk.auth.acceptTerms.presentation.NoticeHostFactory
import ru.evtatia.sdk.auth.acceptTerms.presentation.SnackbarHostStateFactory
import ru.evtatia.sdk.auth.acceptTerms.presentation.ComposeColors
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.ui.compose.ProgressIndicator
import ru.evtatia.sdk.auth.ui.compose.ResendTimerButton
import ru.evtatia.sdk.auth.ui.compose.TopBarHelpItem
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.views.buttons.ActionButton
import ru.evtatia.sdk.guiCompose.views.buttons.ActionButtonSecondary
import ru.evtatia.sdk.guiCompose.views.form.PasswordField
import ru.evtatia.sdk.guiCompose.views.listItems.detail.ContactItem
import ru.evtatia.sdk.guiCompose.views.listItems.other.OffersCheckboxItem
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHost
import ru.evtatia.sdk.guiCompose.views.notice.NoticeItem
import ru.evtatia.sdk.guiCompose.views.topbar.TopBarDefault
import notices.NoticeStream
import effects.collectAsEffect

/**
 * Takes the caller's ColumnScope because Modifier.weight exists only inside a Column. Calling this
 * outside one would not compile.
 */
@Composable
private fun ConfirmButton(columnScope: ColumnScope, isEnabled: Boolean, isProgress: Boolean, onConfirm: () -> Unit) {
    with(columnScope) {
        // Pushes the button to the bottom of the column
        Spacer(
            modifier = Modifier.weight(1f)
        )
        // Full width with small padding on every side. This is the same modifier whether the
        // button is enabled or in progress.
        val modifier = Modifier
            .fillMaxWidth()
            .padding(YooTheme.dimens.smallPadding)
        ActionButton(
            text = stringResource(R.string.auth_email_confirm_action_text),
            modifier = modifier,
            isProgress = isProgress,
            enabled = isEnabled,
            onClick = onConfirm
        )
    }
}

/**
 * Builds the form from a Content state. Every input control is disabled while state.isProgress is
 * true, so the user cannot edit the code or start another request while a call is running.
 */
@Composable
private fun ContentState(
    state: EmailConfirmUiState.Content,
    isForgotAvailable: Boolean,
    config: RemoteConfig?,
    processType: ProcessType,
    productType: Config.ProductType,
    onAnotherEmail: () -> Unit,
    onOffersChecked: (Boolean) -> Unit,
    onCodeChanged: (String) -> Unit,
    onReload: () -> Unit,
    onConfirm: () -> Unit,
    onForgot: () -> Unit
) {
    // The outer column owns both the form and the bottom confirm button, and it scrolls when the
    // content is taller than the screen.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
    ) {
        // Groups the form controls so they sit together above the weighted spacer that
        // ConfirmButton adds.
        Column(modifier = Modifier) {
            TitleText(config)
            // The email and other-email block appears only for WEBBANKIR when the process is not
            // password recovery. The offers checkbox below uses the same condition.
            if (productType == Config.ProductType.WEBBANKIR && processType != ProcessType.PASSWORD_RECOVERY) {
                EmailInfo(state, config, state.email) { onAnotherEmail() }
            }
            // The field is enabled as the negation of isProgress. state.failure is passed through
            // as the field's error text.
            InputView(state.confirmCode, processType, config, state.email, state.failure, !state.isProgress, onCodeChanged)
            // The timer decides on its own, from state.nextAvailableFrom, when to show the
            // countdown text and when to show the ready text. This screen only adds the progress
            // lock.
            ResendTimerButton(
                modifier = Modifier
                    .padding(
                        start = YooTheme.dimens.screenPadding,
                        top = YooTheme.dimens.smallPadding,
                        end = YooTheme.dimens.screenPadding
                    ),
                enabled = !state.isProgress,
                availableFrom = state.nextAvailableFrom,
                readyTextRes = R.string.auth_email_confirm_retry_action_text,
                timerTextRes = R.string.auth_email_confirm_retry_timer_text
            ) {
                onReload()
            }
            // Needs all three conditions to show: not WEBBANKIR, the CHANGE_EMAIL process, and
            // isForgotAvailable. If any one fails, no forgot button is drawn.
            if (productType != Config.ProductType.WEBBANKIR && processType == ProcessType.CHANGE_EMAIL && isForgotAvailable) {
                ActionButtonSecondary(
                    text = stringResource(R.string.auth_email_confirm_forgot),
                    modifier = Modifier
                        .padding(
                            start = YooTheme.dimens.screenPadding,
                            top = YooTheme.dimens.smallPadding,
                            end = YooTheme.dimens.screenPadding
                        ),
                    onClick = onForgot
                )
            }
            if (productType == Config.ProductType.WEBBANKIR && processType != ProcessType.PASSWORD_RECOVERY) {
                // Starts checked and lives only in this composition, not in the state. The change
                // handler ignores the value it receives, flips the flag and reports the new value.
                // So the first tap reports false and the second reports true.
                var isChecked by remember { mutableStateOf(true) }
                OffersCheckboxItem(
                    modifier = Modifier
                        .padding(top = YooTheme.dimens.screenPadding),
                    title = config?.emailConfirmOffersTitle.orEmpty(),
                    checked = isChecked,
                    onCheckedChange = {
                        isChecked = !isChecked
                        onOffersChecked(isChecked)
                    },
                    enabled = !state.isProgress,
                    style = YooTheme.typography.body
                )
            }
        }
        // Passes the outer column's scope, so the spacer's weight pushes the button below the
        // grouped form.
        ConfirmButton(this, state.isConfirmEnabled, state.isProgress, onConfirm)
    }
    // Placed after the column in the screen's Box, so whatever it draws sits above the form.
    ProgressIndicator(state.isProgress)
}

/**
 * Public entry point. It connects the notice stream to a snackbar host, then draws the top bar
 * and, for a Content state only, the form.
 */
@Composable
internal fun EmailConfirmScreen(
    state: EmailConfirmUiState,
    notices: NoticeStream,
    isForgotAvailable: Boolean,
    config: RemoteConfig?,
    processType: ProcessType,
    productType: Config.ProductType,
    onAnotherEmail: () -> Unit,
    onCodeChanged: (String) -> Unit,
    onOffersChecked: (Boolean) -> Unit,
    onReload: () -> Unit,
    onConfirm: () -> Unit,
    onHelp: () -> Unit,
    onForgot: () -> Unit,
    onBack: () -> Unit
) {
    // The host state is remembered, so shown snackbars survive recomposition. The handler is built
    // around that same host state.
    val snackbarHostState = remember { SnackbarHostStateFactory.create() }
    val uiNoticeHandler = NoticeHostFactory.create(snackbarHostState)
    // Every incoming notice is shown through the notice handler
    val collector: suspend (NoticeItem) -> Unit = remember(uiNoticeHandler) {
        { it.handle(uiNoticeHandler) }
    }
    // Runs the collector for each NoticeItem that the stream emits while the screen is in
    // composition.
    notices.collectAsEffect(collector)

    Scaffold(
        modifier = Modifier.safeDrawingPadding(),
        topBar = {
            TopBar(state, productType, onBack, onHelp)
        },
        snackbarHost = {
            NoticeHost(hostState = snackbarHostState, noticeHandler = uiNoticeHandler)
        },
        backgroundColor = ContentColorProvider.backgroundColor(YooTheme)
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
            contentAlignment = Alignment.TopStart
        ) {
            // In the Init state the body stays empty, but the scaffold's top bar with its back
            // action is still shown.
            when (state) {
                is EmailConfirmUiState.Init -> Unit
                is EmailConfirmUiState.Content -> {
                    ContentState(state, isForgotAvailable, config, processType, productType, onAnotherEmail, onOffersChecked, onCodeChanged, onReload, onConfirm, onForgot)
                }
            }
        }
    }
}

@Composable
private fun InputView(
    confirmCode: String,
    processType: ProcessType,
    config: RemoteConfig?,
    email: String,
    failure: String?,
    enabled: Boolean,
    onCodeChanged: (String) -> Unit
) {
    // Seeded once from confirmCode. Because remember has no key, later changes to
    // state.confirmCode do not reset the text. Typing updates local text first, then tells the
    // caller.
    var code by remember { mutableStateOf(confirmCode) }
    val modifier = Modifier
        .padding(top = YooTheme.dimens.largePadding)
        .padding(horizontal = YooTheme.dimens.smallPadding)
    // Password recovery always uses the built-in label with the email filled in. Other processes
    // prefer config.emailConfirmLabel and use the same resource only when config or that label is
    // null.
    val label = if (processType == ProcessType.PASSWORD_RECOVERY) {
        stringResource(R.string.auth_email_confirm_label, email)
    } else {
        config?.emailConfirmLabel ?: stringResource(R.string.auth_email_confirm_label, email)
    }
    PasswordField(
        value = code,
        onValueChange = {
            code = it
            onCodeChanged(it)
        },
        modifier = modifier,
        label = label,
        error = failure,
        enabled = enabled,
        keyboardType = KeyboardType.Unspecified
    )
}

@Composable
private fun TitleText(config: RemoteConfig?) {
    // Stretches across the width, with small horizontal padding, above the other controls.
    val modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = YooTheme.dimens.smallPadding)
    // The remote title wins when present; otherwise the bundled screen title string is used.
    Text(
        text = config?.emailConfirmScreenTitle ?: stringResource(R.string.auth_email_confirm_screen_title),
        modifier = modifier,
        style = YooTheme.typography.title
    )
}

@Composable
private fun TopBar(
    state: EmailConfirmUiState,
    productType: Config.ProductType,
    onBack: () -> Unit,
    onHelp: () -> Unit
) {
    // The bar has no title text and always offers back navigation.
    TopBarDefault(
        title = "",
        onBack = onBack
    ) {
        // The help action appears only for a Content state and a non-WEBBANKIR product, and it is
        // disabled while a request is in progress.
        if (state is EmailConfirmUiState.Content && productType != Config.ProductType.WEBBANKIR)
            TopBarHelpItem(onHelp, !state.isProgress)
    }
}

@Composable
private fun EmailInfo(
    state: EmailConfirmUiState.Content,
    config: RemoteConfig?,
    email: String?,
    onAnotherEmail: () -> Unit
) {
    // Large top padding separates the description from the title above it.
    val modifier = Modifier
        .fillMaxWidth()
        .padding(top = YooTheme.dimens.largePadding)
        .padding(horizontal = YooTheme.dimens.smallPadding)

    // orEmpty renders an empty text when config or its description is null, instead of falling
    // back to a resource.
    Text(
        text = config?.emailConfirmScreenDescription.orEmpty(),
        modifier = modifier,
        color = ComposeColors.textSecondary(YooTheme),
        style = YooTheme.typography.description
    )

    // Shows the email with the contact icon. The other positional arguments are passed as null or
    // false.
    ContactItem(
        email,
        null,
        null,
        painterResource(R.drawable.ic_contact_l),
        false,
        null
    )

    // Behaves as a link and is announced as a button. Clicks are ignored while isProgress is true,
    // and its text is empty when config lacks the title.
    Text(
        text = config?.emailConfirmScreenOtherEmailTitle.orEmpty(),
        modifier = Modifier
            .padding(
                start = YooTheme.dimens.smallPadding,
                top = YooTheme.dimens.screenPadding,
                end = YooTheme.dimens.smallPadding
            )
            .clickable(enabled = !state.isProgress, role = Role.Button) { onAnotherEmail() },
        color = YooTheme.colors.theme.tint.accent,
        style = YooTheme.typography.link
    )
}

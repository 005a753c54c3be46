/*
 * Draws a profile screen in Compose that shows a spinner, the profile content or an error view,
 * depending on which PassportProfileUiState variant it receives. PassportProfileScreen wraps
 * everything in a Scaffold with a back-only top bar and a snackbar slot. It collects the notices
 * flow so each NoticeItem is shown through a notice handler built on the remembered
 * SnackbarHostState. For Content, the account's social accounts and the available providers are
 * merged into list items by SocialAccountResourceManager. The content column then stacks the
 * avatar, the personal data, an optional security section and an optional social account list.
 * Every user action is passed up through the callback parameters.
 */
package ru.evtatia.sdk.auth.passport.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import effect.CollectEffect
import image.AvatarImage
import kotlinx.coroutines.flow.Flow
import ru.evtatia.sdk.auth.api.account.model.SocialAccount
import ru.evtatia.sdk.auth.api.account.model.UserAccount
import ru.evtatia.sdk.auth.api.account.socialAccount.model.OauthServiceProvider
import ru.evtatia.sdk.auth.passport.presentation.item.SocialAccountListItem
import ru.evtatia.sdk.auth.passport.presentation.item.SocialAccountResourceManager
import ru.evtatia.sdk.auth.ui.compose.FormSelectView
import ru.evtatia.sdk.auth.ui.compose.PaddingItemDivider
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.views.emptystates.EmptyStateView
import ru.evtatia.sdk.guiCompose.views.headlines.sectionHeader
import ru.evtatia.sdk.guiCompose.views.listItems.tag.ListItemTag
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHost
import ru.evtatia.sdk.guiCompose.views.notice.NoticeItem
import ru.evtatia.sdk.guiCompose.views.notice.rememberNoticeHandler
import ru.evtatia.sdk.guiCompose.views.topbar.TopBar
import ru.evtatia.sdk.auth.R
import java.util.Locale

/**
 * The caller's ColumnScope is passed in because Modifier.align(Alignment.Horizontal) is a
 * ColumnScope extension. Entering it with with(scope) lets this function centre the avatar
 * horizontally inside the parent column.
 */
@Composable
private fun AvatarBlock(
    scope: ColumnScope,
    avatarUrl: String,
) {
    with(scope) {
        Modifier.align(Alignment.CenterHorizontally).let {
            AvatarImage(
                avatarUrl,
                it.size(YooTheme.dimens.avatarSize).clip(CircleShape),
            ) { }
        }
    }
}

@Composable
private fun ContentState(
    uiState: PassportProfileUiState.Content,
    availableSocialAccounts: List<OauthServiceProvider>?,
    onChangeEmail: () -> Unit,
    onChangePhone: () -> Unit,
    onChangeName: () -> Unit,
    onChangePassword: () -> Unit,
    onAccountClick: (OauthServiceProvider, Boolean) -> Unit,
) {
    // The merged social list is rebuilt from the account and the available providers on each
    // recomposition, because updateSocialAccounts is called directly here and its result is not
    // remembered.
    val account = uiState.account
    val listSocialAccount = updateSocialAccounts(
        account.socialAccounts, availableSocialAccounts
    )

    // The outer column fills the available space and scrolls vertically, so a long list of social
    // accounts stays reachable on short screens.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Column {
            AvatarBlock(this, account.avatar.url)
            PersonalInfoBlock(account, onChangeEmail, onChangePhone, onChangeName)
            // The security section appears only when the password is marked modifiable; otherwise
            // both its header and its row are left out.
            if (account.password.modifiable) {
                SecurityBlock(onChangePassword)
            }
            // An empty merged list hides the whole social section, header included, so a section
            // title never appears without rows under it.
            if (listSocialAccount.isNotEmpty()) {
                SocialAccountList(
                    socialAccounts = listSocialAccount,
                    onAccountClick = onAccountClick,
                )
            }
        }
    }
}

/**
 * The failure text becomes the empty-state title. The icon comes from the two_fa module's
 * resources, and the retry action is always enabled.
 */
@Composable
private fun ErrorState(
    failure: String,
    onRetry: () -> Unit,
) {
    EmptyStateView(
        modifier = Modifier.Companion.fillMaxSize(),
        title = failure,
        icon = painterResource(ru.evtatia.sdk.two_fa.R.drawable.ic_close_m),
        actionText = stringResource(ru.evtatia.sdk.auth.R.string.auth_action_try_again),
        actionEnabled = true,
        onAction = onRetry,
    )
}

@Composable
fun PassportProfileScreen(
    state: PassportProfileUiState,
    notices: Flow<NoticeItem>,
    availableSocialAccounts: List<OauthServiceProvider>?,
    onChangeEmail: () -> Unit,
    onChangePhone: () -> Unit,
    onChangeName: () -> Unit,
    onChangePassword: () -> Unit,
    onBack: () -> Unit,
    onAccountClick: (OauthServiceProvider, Boolean) -> Unit,
    onRetry: () -> Unit,
) {
    // The host state is remembered so the same SnackbarHostState survives recomposition. The
    // notice handler built on it is shared by the collector below and by NoticeHost, so collected
    // notices end up in the Scaffold's snackbar slot.
    val hostState = remember { SnackbarHostState() }
    val noticeHandler = rememberNoticeHandler(hostState)

    // Each NoticeItem emitted by the flow is displayed by calling its own show method with the
    // shared handler.
    CollectEffect(notices) { notice ->
        notice.show(noticeHandler)
    }

    // safeDrawingPadding keeps the Scaffold clear of system bars and cutouts. The top bar has an
    // empty title and only offers back navigation.
    Scaffold(
        modifier = Modifier.Companion.safeDrawingPadding(),
        topBar = { TopBar(title = "", onBack = onBack) },
        snackbarHost = { NoticeHost(hostState = hostState, noticeHandler = noticeHandler) },
        backgroundColor = YooTheme.colors.background,
    ) { contentPadding ->
        Box(
            modifier = Modifier.padding(contentPadding),
            contentAlignment = Alignment.Companion.TopStart,
        ) {
            // Only one state is drawn at a time, and availableSocialAccounts is passed only to the
            // Content branch.
            when (state) {
                is PassportProfileUiState.Progress -> {
                    ProgressState()
                }

                is PassportProfileUiState.Content -> {
                    ContentState(
                        uiState = state,
                        availableSocialAccounts = availableSocialAccounts,
                        onChangeEmail = onChangeEmail,
                        onChangePhone = onChangePhone,
                        onChangeName = onChangeName,
                        onChangePassword = onChangePassword,
                        onAccountClick = onAccountClick,
                    )
                }

                is PassportProfileUiState.Error -> {
                    ErrorState(failure = state.failure, onRetry = onRetry)
                }
            }
        }
    }
}

@Composable
private fun PersonalInfoBlock(
    account: UserAccount,
    onChangeEmail: () -> Unit,
    onChangePhone: () -> Unit,
    onChangeName: () -> Unit,
) {
    // Uppercasing with Locale.ROOT makes the header's case mapping independent of the device
    // locale; for example, a Turkish locale would otherwise change how the letter i is uppercased.
    val title = stringResource(ru.evtatia.sdk.auth.R.string.auth_passport_profile_personal_data).uppercase(
        Locale.ROOT
    )
    sectionHeader(title)

    // A field is shown when it can be changed or already has a value
    if (account.email.modifiable || account.email.title.isNullOrBlank().not()) {
        // The elvis operator replaces only a null title with the change prompt. A title of "" with
        // modifiable set to true therefore passes the condition and is shown as an empty value,
        // while a null title shows the prompt. The value is drawn enabled only when the email is
        // modifiable.
        FormSelectView(
            description = stringResource(id = ru.evtatia.sdk.auth.R.string.auth_passport_profile_email),
            value = account.email.title ?: stringResource(ru.evtatia.sdk.auth.R.string.auth_passport_profile_email_change),
            valueEnabled = account.email.modifiable,
            onClick = onChangeEmail,
        )
    }
    // Phone follows the same visibility and fallback rule as email, using its own prompt string.
    if (account.phone.modifiable || account.phone.title.isNullOrBlank().not()) {
        FormSelectView(
            description = stringResource(id = ru.evtatia.sdk.auth.R.string.auth_passport_profile_phone),
            value = account.phone.title ?: stringResource(ru.evtatia.sdk.auth.R.string.auth_passport_profile_phone_change),
            valueEnabled = account.phone.modifiable,
            onClick = onChangePhone,
        )
    }
    // The display name follows the same rule as well: it is shown when modifiable or non-blank,
    // and a null title falls back to the name change prompt.
    if (account.displayName.modifiable || account.displayName.title.isNullOrBlank().not()) {
        FormSelectView(
            description = stringResource(id = ru.evtatia.sdk.auth.R.string.auth_passport_profile_name),
            value = account.displayName.title ?: stringResource(ru.evtatia.sdk.auth.R.string.auth_passport_profile_name_change),
            valueEnabled = account.displayName.modifiable,
            onClick = onChangeName,
        )
    }
}

@Composable
private fun ProgressState() {
    // The box fills the content area so the progress indicator can be aligned to its centre, with
    // theme padding and size applied around it.
    Box(
        modifier = Modifier
            .fillMaxSize(),
    ) {
        CircularProgressIndicator(
            modifier = Modifier
                .align(Alignment.Companion.Center)
                .padding(horizontal = YooTheme.dimens.horizontalPadding)
                .size(YooTheme.dimens.progressSize),
            color = YooTheme.colors.progress.indicator,
            strokeWidth = YooTheme.dimens.progressStrokeWidth,
        )
    }
}

@Composable
private fun SecurityBlock(
    onChangePassword: () -> Unit,
) {
    val title = stringResource(ru.evtatia.sdk.auth.R.string.auth_passport_profile_security).uppercase(
        Locale.ROOT
    )
    sectionHeader(title)
    // This row always shows the fixed change-password prompt as its value; no password data from
    // the account is read.
    FormSelectView(
        description = stringResource(id = ru.evtatia.sdk.auth.R.string.auth_passport_profile_password),
        value = stringResource(ru.evtatia.sdk.auth.R.string.auth_passport_profile_password_change),
        onClick = onChangePassword,
    )
}

@Composable
private fun SocialAccountList(
    socialAccounts: List<SocialAccountListItem>,
    onAccountClick: (OauthServiceProvider, Boolean) -> Unit,
) {
    val title = stringResource(
        R.string.auth_passport_profile_social_accounts_title
    ).uppercase(Locale.ROOT)

    sectionHeader(title)

    // The index is used only to decide where dividers go between rows.
    socialAccounts.forEachIndexed { index, socialAccount ->
        ListItemTag(
            stringResource(id = socialAccount.title),
            null,
            null,
            stringResource(id = socialAccount.tag),
            false,
            painterResource(id = socialAccount.icon),
            false,
            null,
            null,
            remember(onAccountClick, socialAccount) {
                // The click lambda is remembered with onAccountClick and the item as keys, so it
                // is rebuilt only when one of them changes. It passes the caller both the provider
                // and the item's current linked flag.
                return@remember {
                    onAccountClick(
                        socialAccount.oauthService,
                        socialAccount.oauthServiceLinked
                    )
                }
            },
        )

        // Dividers are drawn only between rows, never after the last one. With three items, a
        // divider follows index 0 and index 1, which is size minus one in total.
        if (index < socialAccounts.size - 1) {
            PaddingItemDivider(startPadding = 0.dp, endPadding = 0.dp)
        }
    }
}

private fun updateSocialAccounts(
    socialAccounts: List<SocialAccount>,
    availableSocialAccounts: List<OauthServiceProvider>?,
): List<SocialAccountListItem> {
    // A null list of available providers is forwarded unchanged; how it is handled is up to
    // createList.
    return SocialAccountResourceManager.createList(
        socialAccounts,
        availableSocialAccounts,
    )
}

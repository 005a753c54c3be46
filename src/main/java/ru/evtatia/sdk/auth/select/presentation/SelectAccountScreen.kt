/*
 * Renders an account-selection screen from data and callbacks passed in by the caller. A scaffold
 * holds a back-only top bar, a snackbar host fed from a notice queue, and a body chosen by the UI
 * state. For content, the accounts are flattened into a list of items (account rows, then an
 * optional create-account action), shown under a title and subtitle, with an optional informer at
 * the end of the list and an agreement caption below it. Texts depend on the process type and
 * product type: registration or enrollment under WEBBANKIR reads title, subtitle and agreement
 * from the remote config and shows empty text when the config or field is null.
 */
package ru.evtatia.sdk.auth.select.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeContent
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import effects.NoticeEffect
import notices.NoticeQueue
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.model.Account
import ru.evtatia.sdk.auth.ui.compose.ItemImageRoundIconServicesView
import ru.evtatia.sdk.auth.ui.compose.PaddingItemDivider
import ru.evtatia.sdk.guiCompose.theme.AppTheme2
import ru.evtatia.sdk.guiCompose.views.informers.Informer
import ru.evtatia.sdk.guiCompose.views.listItems.action.ActionListItem
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHost
import ru.evtatia.sdk.guiCompose.views.notice.rememberNoticeHost
import ru.evtatia.sdk.guiCompose.views.text.StyledText
import ru.evtatia.sdk.guiCompose.views.topbar.TopBar

/**
 * Holds no state besides the snackbar host; taps on rows, the create action and back are passed
 * straight to the caller's lambdas.
 */
@Composable
fun SelectAccountScreen(
    state: SelectAccountUiState,
    notices: NoticeQueue,
    processType: ProcessType,
    productType: Config.ProductType,
    remoteConfig: RemoteConfig?,
    accounts: Array<Account>,
    accountSelectable: Boolean,
    showInformer: Boolean,
    onBack: () -> Unit,
    onCreateAccount: () -> Unit,
    onSelectAccount: (accountId: String) -> Unit
) {
    // Remembered so the same snackbar state survives recomposition; the notice host and the
    // NoticeHost slot below must share it for notices to appear.
    val snackBarHostState = remember { SnackbarHostState() }
    val noticeHost = rememberNoticeHost(snackBarHostState)
    // Each notice taken from the queue is shown through noticeHost, which the scaffold's snackbar
    // slot renders.
    NoticeEffect(notices = notices) { notice -> notice.show(noticeHost) }
    // safeDrawingPadding keeps the whole scaffold, top bar included, clear of system bars and
    // cutouts.
    Scaffold(
        modifier = Modifier.safeDrawingPadding(),
        topBar = {
            TopBar(
                title = "",
                onBack = onBack
            )
        },
        snackbarHost = {
            NoticeHost(
                hostState = snackBarHostState,
                noticeHandler = noticeHost
            )
        },
        backgroundColor = AppTheme2.colors.backgroundColor,
        content = { paddingValues ->
            Column(
                modifier = Modifier.padding(paddingValues = paddingValues).fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Only the Content state draws anything; for any other state the column stays
                // empty.
                when (state) {
                    is SelectAccountUiState.Content -> ContentState(
                        type = processType,
                        productType = productType,
                        accounts = accounts,
                        config = remoteConfig,
                        accountSelectable = accountSelectable,
                        showInformer = showInformer,
                        onCreateAccount = onCreateAccount,
                        onSelectAccount = onSelectAccount
                    )
                }
            }
        }
    )
}

@Composable
private fun ColumnScope.ContentState(
    type: ProcessType,
    productType: Config.ProductType,
    accounts: Array<Account>,
    config: RemoteConfig?,
    accountSelectable: Boolean,
    showInformer: Boolean,
    onCreateAccount: () -> Unit,
    onSelectAccount: (accountId: String) -> Unit
) {
    // Rebuilt on each recomposition of ContentState from the current accounts and flags.
    val list = createAccountList(
        type = type,
        accounts = accounts,
        accountSelectable = accountSelectable
    )
    // weight(1f) gives this column all height left in the parent column, which pushes
    // AgreementText to the bottom.
    Column(
        modifier = Modifier.weight(weight = 1f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TitleText(type = type, productType = productType, config = config)
        SubtitleText(type = type, productType = productType, config = config)
        AccountList(
            accountList = list,
            showInformer = showInformer,
            onCreateAccount = onCreateAccount,
            onSelectAccount = onSelectAccount
        )
    }
    AgreementText(
        type = type,
        productType = productType,
        config = config
    )
}

@Composable
private fun TitleText(
    type: ProcessType,
    productType: Config.ProductType,
    config: RemoteConfig?
) {
    // Registration and enrollment share the enrollment title. Under WEBBANKIR it comes from the
    // remote config, so ENROLLMENT with a null config shows empty text. Other products use the
    // enrollment resource, and every other process type uses the login title.
    val styledTitle = when (type in listOf(ProcessType.REGISTRATION, ProcessType.ENROLLMENT)) {
        true -> when (productType) {
            Config.ProductType.WEBBANKIR -> config?.selectAccountEnrollmentScreenTitle ?: ""
            else -> stringResource(id = R.string.auth_select_account_enrollment_screen_title)
        }

        false -> stringResource(id = R.string.auth_select_account_login_screen_title)
    }
    Text(
        text = styledTitle,
        modifier = Modifier.padding(horizontal = AppTheme2.dimens.spacingM),
        style = AppTheme2.typography.title
    )
}

@Composable
private fun SubtitleText(
    type: ProcessType,
    productType: Config.ProductType,
    config: RemoteConfig?
) {
    // Non-empty only for registration or enrollment under WEBBANKIR. In every other case the Text
    // is still emitted, so its vertical spacing stays in the layout.
    val subtitle = when {
        type in listOf(ProcessType.REGISTRATION, ProcessType.ENROLLMENT)
                && productType == Config.ProductType.WEBBANKIR -> {
            config?.selectAccountEnrollmentScreenSubtitle ?: ""
        }

        else -> ""
    }
    Text(
        text = subtitle,
        modifier = Modifier.padding(
            horizontal = AppTheme2.dimens.spacingM,
            vertical = AppTheme2.dimens.spacingS
        ),
        style = AppTheme2.typography.body,
        color = AppTheme2.colors.textColor
    )
}

@Composable
private fun AgreementText(
    type: ProcessType,
    productType: Config.ProductType,
    config: RemoteConfig?
) {
    // Same condition as the subtitle; otherwise nothing is emitted and the weighted column reaches
    // the bottom.
    if (type in listOf(ProcessType.REGISTRATION, ProcessType.ENROLLMENT)
        && productType == Config.ProductType.WEBBANKIR
    ) {
        StyledText(
            modifier = Modifier
                .padding(horizontal = AppTheme2.dimens.spacingM)
                .padding(bottom = AppTheme2.dimens.spacingM),
            text = config?.selectAccountEnrollmentScreenAgreementTitle ?: "",
            style = AppTheme2.typography.caption.copy(
                color = AppTheme2.colors.textColor,
                textAlign = TextAlign.Center
            )
        )
    }

}

@Composable
private fun AccountList(
    accountList: List<SelectAccountItem>,
    showInformer: Boolean,
    onCreateAccount: () -> Unit,
    onSelectAccount: (accountId: String) -> Unit
) {
    LazyColumn {
        // The index counts every item, including the trailing NewAccountItem.
        itemsIndexed(accountList) { index, item ->
            when (item) {
                is AccountItem -> {
                    val account = item.account
                    // accounts that still need migration are not shown
                    if (account.migrationRequired != true) {
                        ItemImageRoundIconServicesView(
                            title = account.title,
                            subtitle = account.logoUrl ?: "",
                            services = when {
                                // Services are listed only when the caller allows account
                                // selection; createAccountList copies that flag into each item.
                                item.showServices -> account.services
                                else -> emptyList()
                            },
                            onClick = { onSelectAccount(account.uid) }
                        )
                        // Draws a divider after each visible account except the list's last item.
                        // With two accounts plus the create action, lastIndex is 2, so dividers
                        // follow indexes 0 and 1, separating the last account from the action.
                        if (index < accountList.lastIndex) {
                            PaddingItemDivider()
                        }
                    }
                }

                is NewAccountItem -> {
                    // Uses a fixed string and icon; onCreateAccount is passed as the final
                    // argument.
                    ActionListItem(
                        stringResource(id = R.string.auth_select_account_create_new_account),
                        null,
                        null,
                        painterResource(R.drawable.ic_socialnetworks_l),
                        false,
                        false,
                        null,
                        onCreateAccount
                    )
                }
            }
        }
        // Added as one extra lazy item after all list entries, so it scrolls with them.
        if (showInformer) {
            item {
                NewAccountInformer()
            }
        }
    }
}

@Composable
private fun createAccountList(
    type: ProcessType,
    accounts: Array<Account>,
    accountSelectable: Boolean
): List<SelectAccountItem> {
    val items = mutableListOf<SelectAccountItem>()
    // Keeps accounts whose migrationRequired is false or null, and gives each the same
    // showServices value. If every account is filtered out, nothing is added.
    accounts.filter { account ->
        account.migrationRequired != true
    }.map { account ->
        AccountItem(
            account = account,
            showServices = accountSelectable
        )
    }.takeIf { it.isNotEmpty() }?.let { items.addAll(it) }
    // The create-account entry is appended last, and only for registration or enrollment; a login
    // with no eligible accounts yields an empty list.
    if (type == ProcessType.REGISTRATION || type == ProcessType.ENROLLMENT) {
        items.add(NewAccountItem)
    }
    return items
}

@Composable
internal fun NewAccountInformer() {
    // Padding stacks: small vertical spacing, medium horizontal spacing, then the bottom
    // safe-content inset, so the informer stays above the bottom system area when scrolled to the
    // end.
    Informer(
        modifier = Modifier
            .padding(vertical = AppTheme2.dimens.spacingS)
            .padding(horizontal = AppTheme2.dimens.spacingM)
            .padding(bottom = WindowInsets.safeContent.only(WindowInsetsSides.Bottom).asPaddingValues().calculateBottomPadding()),
        iconId = painterResource(id = R.drawable.ic_attention_m),
        title = stringResource(id = R.string.auth_select_account_new_account_title),
        isClosable = false,
    )
}

/*
 * Compose screens, dialogs and route wiring for the auth SDK's passport profile, nickname,
 * password-finish, OAuth failure and not-found, phone country picker and QR sign-in flows, plus
 * the factory for the SDK's OkHttp client. Each route composable takes a CountryCodeViewModel and
 * collects its `first` flow into a screen-specific effect handler. It collects its `second` flow
 * through emitFailureMessage into a remembered ItemSource and observes `flow` from a starting
 * state, mapping errors through a matching *ErrorState helper. The result goes into a Scaffold
 * screen, which collects that same ItemSource into a NoticeHostState-backed snackbar host. The
 * dialog and sheet composables only fill ConfirmationDialog or ModalSheet with string resources
 * and callbacks. createHttpClient applies fixed timeouts, disables redirects, adds header
 * interceptors, and uses certificate pinning only in non-debug builds with a non-blank host.
 */
@file:JvmName("AuthScreensKt")

package ru.evtatia.sdk.auth.net.utils

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.QrAuthConfig
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.api.account.model.SocialAccount
import ru.evtatia.sdk.auth.api.account.model.UserAccount
import ru.evtatia.sdk.auth.api.account.socialAccount.model.OauthServiceProvider
import ru.evtatia.sdk.auth.api.model.CountryCallingCode
import ru.evtatia.sdk.auth.api.model.ErrorOauthAccountNotConnected
import ru.evtatia.sdk.auth.api.signIn.SignInDependencies
import ru.evtatia.sdk.auth.acceptTerms.impl.AuthViewModelFactory
import ru.evtatia.sdk.auth.net.DeviceInfo
import ru.evtatia.sdk.auth.net.FallbackTrustManager
import ru.evtatia.sdk.auth.net.UserAgent
import ru.evtatia.sdk.auth.net.interceptor.ClientInfoInterceptor
import ru.evtatia.sdk.auth.net.interceptor.CommonHeadersInterceptor
import ru.evtatia.sdk.auth.net.interceptor.NetworkInterceptor
import ru.evtatia.sdk.auth.nickname.presentation.NicknameContentState
import ru.evtatia.sdk.auth.oauth.failure.presentation.OAuthFailureState
import ru.evtatia.sdk.auth.oauth.notFound.presentation.ActionButtonsState
import ru.evtatia.sdk.auth.oauth.notFound.presentation.OauthNotFoundBody
import ru.evtatia.sdk.auth.passport.presentation.AcceptTermsState
import ru.evtatia.sdk.auth.passport.presentation.PassportDefaults
import ru.evtatia.sdk.auth.passport.presentation.PassportScreenContent
import ru.evtatia.sdk.auth.passport.presentation.ProfileState
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.ChangeEmailSuccessSheet
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.ChangeEmailSuccessState
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.ChangePhoneSuccessSheet
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.ChangePhoneSuccessState
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.MessageBottomSheetState
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.MessageSheet
import ru.evtatia.sdk.auth.passport.presentation.item.SocialAccountListItem
import ru.evtatia.sdk.auth.password.finish.presentation.PasswordFinishBody
import ru.evtatia.sdk.auth.password.finish.presentation.PasswordFinishIdleState
import ru.evtatia.sdk.auth.password.finish.presentation.PasswordFinishState
import ru.evtatia.sdk.auth.phone.countries.presentation.CountriesList
import ru.evtatia.sdk.auth.phone.countries.presentation.CountriesScreenState
import ru.evtatia.sdk.auth.qrAuth.QrAuthDeclineWorker
import ru.evtatia.sdk.auth.qrAuth.failure.presentation.QrAuthFailureBody
import ru.evtatia.sdk.auth.qrAuth.failure.presentation.QrAuthFailureState
import ru.evtatia.sdk.auth.qrAuth.info.presentation.OauthNotFoundState
import ru.evtatia.sdk.auth.qrAuth.info.presentation.QrAuthInfoErrorState
import ru.evtatia.sdk.auth.qrAuth.info.presentation.QrAuthInfoFailureState
import ru.evtatia.sdk.auth.qrAuth.info.presentation.QrAuthInfoLoadingState
import ru.evtatia.sdk.auth.qrAuth.info.presentation.QrAuthInfoState
import ru.evtatia.sdk.auth.qrAuth.navigation.QrAuthRoute.AuthFailure
import ru.evtatia.sdk.auth.qrAuth.navigation.QrAuthRoute.AuthInfo
import ru.evtatia.sdk.auth.qrAuth.success.presentation.ItemDivider
import ru.evtatia.sdk.auth.qrAuth.success.presentation.QrAuthInfoStatusText
import ru.evtatia.sdk.auth.qrAuth.success.presentation.SectionItem
import ru.evtatia.sdk.auth.qrAuth.success.presentation.QrAuthSuccessScreen
import ru.evtatia.sdk.auth.router.AuthRoute.Nickname
import ru.evtatia.sdk.auth.router.AuthRoute.OauthNotFound
import ru.evtatia.sdk.auth.router.AuthRoute.PasswordFinish
import ru.evtatia.sdk.auth.router.animation.AuthAnimations
import ru.evtatia.sdk.auth.router.auth.AuthNavigator
import ru.evtatia.sdk.auth.utils.ErrorMapper
import ru.evtatia.sdk.yoopinning.PinningHelper
import androidx.compose.animation.AnimatedContentScope as Anchor
import unnamed.AuthTheme
import unnamed.AuthTopBar
import unnamed.BackHandlerFlag
import unnamed.CollectEffects
import unnamed.ConfirmationDialog
import unnamed.CountryCodeViewModel
import unnamed.DenyButton
import unnamed.FailureBody
import unnamed.ItemSource
import unnamed.ListRow
import unnamed.LocalActivity
import unnamed.ModalSheet
import unnamed.NetworkImage
import unnamed.NoticeHost
import unnamed.NoticeHostState
import androidx.navigation.NavBackStackEntry as Placement
import unnamed.SectionTitle
import unnamed.SheetModel
import unnamed.SuccessButton
import unnamed.TextInput
import kotlinx.serialization.json.Json as ValueType
import unnamed.countriesErrorState
import unnamed.createItemSource
import unnamed.emitFailureMessage
import unnamed.handleCountryEffect
import unnamed.handleNicknameEffect
import unnamed.handleOauthFailureEffect
import unnamed.handleOauthNotFoundEffect
import unnamed.handlePasswordFinishEffect
import unnamed.handleQrAuthFailureEffect
import unnamed.handleQrAuthInfoEffect
import unnamed.handleQrAuthResultEffect
import unnamed.nicknameErrorState
import unnamed.oauthFailureErrorState
import unnamed.oauthNotFoundErrorState
import unnamed.observeState
import unnamed.passwordFinishErrorState
import unnamed.qrAuthFailureErrorState
import unnamed.qrAuthGraph
import unnamed.qrAuthInfoErrorState
import unnamed.rememberNoticeState

@Composable
fun PassportSheetFirst(state: ChangeEmailSuccessState?, sheet: SheetModel, onDismiss: () -> Unit) {
    // The same onDismiss is given both to the sheet and to its content, so closing from the sheet
    // and closing from a button inside it reach one handler.
    ModalSheet(sheet, null, onDismiss) {
        ChangeEmailSuccessSheet(state, onDismiss)
    }
}

@Composable
fun PassportSheetSecond(state: ChangePhoneSuccessState?, sheet: SheetModel, onDismiss: () -> Unit) {
    ModalSheet(sheet, null, onDismiss) {
        ChangePhoneSuccessSheet(state, onDismiss)
    }
}

@Composable
fun PassportSheetThird(state: MessageBottomSheetState?, sheet: SheetModel, onDismiss: () -> Unit) {
    ModalSheet(sheet, null, onDismiss) {
        MessageSheet(state, onDismiss)
    }
}

@Composable
fun PassportProfileContent(
    state: ProfileState,
    linkedProviders: List<OauthServiceProvider>?,
    onChangeEmail: () -> Unit,
    onChangePhone: () -> Unit,
    onChangeName: () -> Unit,
    onChangePassword: () -> Unit,
    onSocialAction: (OauthServiceProvider, Boolean) -> Unit
) {
    // Builds one list item per supported provider (SBER, VK, ESIA), each marked with whether the
    // account already has that provider. The action label is set to unlink when the provider is
    // linked and to link otherwise. The filter then keeps only providers present in
    // linkedProviders. If linkedProviders is null, the list ends up empty and the social section
    // is hidden.
    val account = state.account
    // Example: if socialAccounts holds only a VK entry, sberExists and esiaExists are false and
    // vkExists is true, so only the VK item carries the unlink label.
    val sberExists = hasSocialAccount(account.socialAccounts, OauthServiceProvider.SBER)
    val vkExists = hasSocialAccount(account.socialAccounts, OauthServiceProvider.VK)
    val esiaExists = hasSocialAccount(account.socialAccounts, OauthServiceProvider.ESIA)
    val availableOauthProviders = listOf(
        SocialAccountListItem(
            OauthServiceProvider.SBER,
            sberExists,
            R.drawable.ic_sber_logo,
            R.string.auth_social_account_name_sber_id,
            if (sberExists) {
                R.string.auth_passport_profile_social_account_unlink_action
            } else {
                R.string.auth_passport_profile_social_account_link_action
            }
        ),
        SocialAccountListItem(
            OauthServiceProvider.VK,
            vkExists,
            R.drawable.ic_vk_logo,
            R.string.auth_social_account_name_vk_id,
            if (vkExists) {
                R.string.auth_passport_profile_social_account_unlink_action
            } else {
                R.string.auth_passport_profile_social_account_link_action
            }
        ),
        SocialAccountListItem(
            OauthServiceProvider.ESIA,
            esiaExists,
            R.drawable.ic_esia_logo,
            R.string.auth_social_account_name_esia,
            if (esiaExists) {
                R.string.auth_passport_profile_social_account_unlink_action
            } else {
                R.string.auth_passport_profile_social_account_link_action
            }
        )
    ).filterTo(ArrayList()) { linkedProviders != null && linkedProviders.contains(it.oauthService) }

    // Only the outer column scrolls, so the avatar, the sections and the social list scroll
    // together as a single block.
    Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        Column(modifier = Modifier) {
            AvatarImage(account.avatar.url)
            PersonalDataSection(account, onChangeEmail, onChangePhone, onChangeName)
            // The password section appears only when the backend marks the password as modifiable;
            // the other sections decide their own visibility.
            if (account.password.modifiable) {
                ProfileSecuritySection(onChangePassword)
            }
            // This guard keeps the social section title from showing above an empty list when no
            // provider passed the filter.
            if (availableOauthProviders.isNotEmpty()) {
                SocialAccountList(availableOauthProviders, onSocialAction)
            }
        }
    }
}

@Composable
fun AcceptTermsScreen(
    state: AcceptTermsState,
    item: ItemSource,
    providers: List<OauthServiceProvider>?,
    onChangeEmail: () -> Unit,
    onChangePhone: () -> Unit,
    onChangeName: () -> Unit,
    onChangePassword: () -> Unit,
    onBack: () -> Unit,
    onSocialAction: (OauthServiceProvider, Boolean) -> Unit,
    onRetry: () -> Unit
) {
    // The host state is remembered, so queued notices survive recomposition. CollectEffects hands
    // each message from the ItemSource to noticeState.show, which displays it through the
    // NoticeHost in the scaffold's snackbar slot.
    val hostState = remember { NoticeHostState() }
    val noticeState = rememberNoticeState(hostState)
    CollectEffects(item) { noticeState.show(it) }
    Scaffold(
        modifier = Modifier.systemBarsPadding(),
        topBar = { AuthTopBar(onBack = onBack) },
        snackbarHost = { NoticeHost(hostState, noticeState) },
        backgroundColor = AuthTheme.colorScheme.background.default
    ) {
        // The screen does not branch on state itself; every state and callback goes straight to
        // PassportScreenContent.
        PassportScreenContent(
            state,
            providers,
            onChangeEmail,
            onChangePhone,
            onChangeName,
            onChangePassword,
            onSocialAction,
            onRetry
        )
    }
}

@Composable
fun PasswordFinishTermsContent(
    state: PasswordFinishState,
    item: ItemSource,
    onBack: () -> Unit,
    onDone: () -> Unit
) {
    val hostState = remember { NoticeHostState() }
    val noticeState = rememberNoticeState(hostState)
    // Same notice wiring as AcceptTermsScreen: messages emitted into item appear in this
    // scaffold's snackbar host.
    CollectEffects(item) { noticeState.show(it) }
    Scaffold(
        modifier = Modifier.systemBarsPadding(),
        topBar = { AuthTopBar(onBack = onBack) },
        snackbarHost = { NoticeHost(hostState, noticeState) },
        backgroundColor = AuthTheme.colorScheme.background.default
    ) {
        // The back arrow calls onBack and the body's finish action calls onDone. They are separate
        // callbacks, so a route can give them different behaviour.
        PasswordFinishBody(state = state, onDone = onDone)
    }
}

@Composable
internal fun PhoneCountriesContent(
    state: CountriesScreenState,
    sheet: SheetModel,
    onSelect: (CountryCallingCode) -> Unit,
    onDismiss: () -> Unit
) {
    // The sheet and its country list share no dismiss path: onSelect only reports a choice, and
    // closing the sheet stays with onDismiss.
    ModalSheet(sheet, null, onDismiss) {
        CountriesList(state, onSelect)
    }
}

@Composable
fun QrAuthFailureContent(
    state: QrAuthFailureState,
    item: ItemSource,
    onBack: () -> Unit,
    onRetry: () -> Unit
) {
    val hostState = remember { NoticeHostState() }
    val noticeState = rememberNoticeState(hostState)
    // Failure notices from the view model show as snackbars over the failure body rendered below.
    CollectEffects(item) { noticeState.show(it) }
    Scaffold(
        modifier = Modifier.systemBarsPadding(),
        topBar = { AuthTopBar(onBack = onBack) },
        snackbarHost = { NoticeHost(hostState, noticeState) },
        backgroundColor = AuthTheme.colorScheme.background.default
    ) {
        QrAuthFailureBody(state = state, onRetry = onRetry)
    }
}

@Composable
fun ColumnScope.QrAuthInfoContent(
    state: QrAuthInfoState,
    config: QrAuthConfig?,
    onAccept: () -> Unit,
    onDeny: () -> Unit
) {
    // weight(1f) makes the info block fill the column height left after the two buttons, so the
    // buttons stay pinned to the bottom and the logo and texts are centred in the space above.
    Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
        Column(modifier = Modifier) {
            // A logo or title from QrAuthConfig replaces the SDK default. When config is null or
            // the field is null, the SDK resource is used.
            Image(
                painterResource(config?.authQrInfoLogo ?: R.drawable.ic_yoo_logo_round),
                null,
                Modifier.align(Alignment.CenterHorizontally).padding(top = 32.dp).size(64.dp)
            )
            Text(
                text = config?.authQrInfoTitle ?: stringResource(R.string.auth_qr_info_title),
                modifier = Modifier.align(Alignment.CenterHorizontally)
                    .padding(start = 48.dp, top = 16.dp, end = 48.dp),
                textAlign = TextAlign.Center,
                style = AuthTheme.typography.title2
            )
            // state.info is inserted into the subtitle format string, so the text names whatever
            // info the view model placed in the state.
            Text(
                text = stringResource(R.string.auth_qr_info_subtitle, state.info),
                modifier = Modifier.testTag("QrAuthInfoScreenTestTags.deviceInfo")
                    .align(Alignment.CenterHorizontally)
                    .padding(start = 24.dp, top = 16.dp, end = 24.dp),
                textAlign = TextAlign.Center,
                style = AuthTheme.typography.body.copy(color = AuthTheme.colors.text.secondary)
            )
        }
    }
    SuccessButton(
        text = stringResource(R.string.auth_qr_info_accept),
        modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp).fillMaxWidth(),
        onClick = onAccept
    )
    DenyButton(
        text = stringResource(R.string.auth_qr_info_deny),
        modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp).fillMaxWidth(),
        onClick = onDeny
    )
}

@Composable
fun QrAuthInfoFailure(state: QrAuthInfoFailureState, onRetry: () -> Unit) {
    // Shows the failure message carried by the state with a retry action. It renders the same body
    // as QrAuthFailureDialog; only the accepted state type differs.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        FailureBody(
            icon = painterResource(R.drawable.ic_close_m),
            title = stringResource(R.string.auth_qr_failure_title_fail),
            subtitle = state.message,
            action = stringResource(R.string.auth_action_try_again),
            onAction = onRetry
        )
    }
}

@Composable
fun QrAuthFailureDialog(state: QrAuthInfoErrorState, onRetry: () -> Unit) {
    // Identical output to QrAuthInfoFailure, but it is reached from the QrAuthInfoErrorState
    // branch.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        FailureBody(
            icon = painterResource(R.drawable.ic_close_m),
            title = stringResource(R.string.auth_qr_failure_title_fail),
            subtitle = state.message,
            action = stringResource(R.string.auth_action_try_again),
            onAction = onRetry
        )
    }
}

@Composable
fun QrAuthSuccessContent(
    state: OauthNotFoundState,
    item: ItemSource,
    config: QrAuthConfig?,
    onBack: () -> Unit,
    onAccept: () -> Unit,
    onRetry: () -> Unit,
    onDeny: () -> Unit
) {
    val hostState = remember { NoticeHostState() }
    val noticeState = rememberNoticeState(hostState)
    CollectEffects(item) { noticeState.show(it) }
    Scaffold(
        modifier = Modifier.systemBarsPadding(),
        topBar = { AuthTopBar(onBack = onBack) },
        snackbarHost = { NoticeHost(hostState, noticeState) },
        backgroundColor = AuthTheme.colorScheme.background.default
    ) {
        // The screen is chosen by the runtime type of state. A state matching none of the three
        // listed types, such as the starting state passed in from QrAuthInfoRouteContent unless it
        // is one of those types, falls to the spinner.
        when (state) {
            is QrAuthInfoState -> Column(modifier = Modifier.fillMaxSize()) {
                // QrAuthInfoContent is a ColumnScope extension that uses weight, so it must sit
                // inside a Column to compile and lay out.
                QrAuthInfoContent(state, config, onAccept, onDeny)
            }
            is QrAuthInfoFailureState -> QrAuthInfoFailure(state, onRetry)
            is QrAuthInfoErrorState -> QrAuthFailureDialog(state, onRetry)
            else -> LoadingContent()
        }
    }
}

/**
 * Returns true when any entry has the given service. A null list and an empty list both give
 * false. Example: with accounts [VK], the call for VK returns true and the call for SBER returns
 * false.
 */
fun hasSocialAccount(accounts: List<SocialAccount>?, oauthService: OauthServiceProvider): Boolean =
    accounts?.firstOrNull { it.service == oauthService } != null

@Composable
fun QrAuthSuccessPreview() {
    // Renders only the status text, in the state where the sign-in comes from another device.
    QrAuthInfoStatusText(isOtherDevice = true)
}

@Composable
fun ProfileSecuritySection(onChangePassword: () -> Unit) {
    // Section titles are uppercased at runtime with the default locale rather than stored
    // uppercase in resources.
    SectionTitle(text = stringResource(R.string.auth_passport_profile_security).uppercase())
    SectionItem(
        title = stringResource(R.string.auth_passport_profile_password),
        detail = stringResource(R.string.auth_passport_profile_password_change),
        onClick = onChangePassword
    )
}

@Composable
fun ChangePasswordConfirmationDialog(onConfirm: () -> Unit, onDismiss: () -> Unit) {
    ConfirmationDialog(
        message = stringResource(R.string.auth_change_password_confirmation_dialog_title),
        description = stringResource(R.string.auth_change_password_confirmation_dialog_text),
        positiveButtonText = stringResource(R.string.auth_change_password_confirmation_dialog_accept),
        negativeButtonText = stringResource(R.string.auth_change_password_confirmation_dialog_decline),
        onConfirm = onConfirm,
        onDismiss = onDismiss
    )
}

@Composable
fun ColumnScope.PasswordChangeFinishContent(onDone: () -> Unit) {
    // weight(1f) gives the result body all the height left over, which keeps the done button at
    // the bottom edge.
    Column(modifier = Modifier.weight(1f)) {
        FailureBody(
            Modifier.fillMaxSize(),
            painterResource(R.drawable.ic_apply_m),
            stringResource(R.string.auth_change_password_finish_title),
            stringResource(R.string.auth_change_password_finish_text)
        )
    }
    SuccessButton(
        text = stringResource(R.string.auth_change_password_finish_button),
        modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp).fillMaxWidth(),
        onClick = onDone
    )
}

@Composable
fun ChangePhoneConfirmationDialog(onConfirm: () -> Unit, onDismiss: () -> Unit) {
    ConfirmationDialog(
        message = stringResource(R.string.auth_change_phone_confirmation_dialog_title),
        description = stringResource(R.string.auth_change_phone_confirmation_dialog_text),
        positiveButtonText = stringResource(R.string.auth_change_phone_confirmation_dialog_accept),
        negativeButtonText = stringResource(R.string.auth_change_phone_confirmation_dialog_decline),
        onConfirm = onConfirm,
        onDismiss = onDismiss
    )
}

/**
 * Reads the String stored under key. It returns null when the bundle has no entry for that key or
 * holds a non-String value there.
 */
@Suppress("UNUSED_PARAMETER")
fun getBundleString(bundle: Bundle, name: String, key: String): String? {
    return bundle.getString(key)
}

@Suppress("UNUSED_PARAMETER")
fun decodeUriComponent(value: String, type: ValueType): String = Uri.decode(value)

fun createHttpClient(
    context: Context,
    host: String?,
    debug: Boolean,
    applicationUserAgent: String?,
    networkLogger: NetworkInterceptor?
): OkHttpClient {
    // Reads and connects time out after 30 seconds each. The pool keeps up to 4 idle connections
    // for 10 minutes. Because redirects are not followed, 3xx responses come back to the caller
    // unchanged.
    val builder = OkHttpClient.Builder()
        .readTimeout(30, TimeUnit.SECONDS)
        .connectTimeout(30, TimeUnit.SECONDS)
        .connectionPool(ConnectionPool(4, 10, TimeUnit.MINUTES))
        .followSslRedirects(false)
        .followRedirects(false)

    // Added before the header interceptors, so the logger is the outermost application
    // interceptor. It sees the request before ClientInfoInterceptor and CommonHeadersInterceptor
    // change it.
    networkLogger?.let(builder::addInterceptor)

    val deviceInfo = DeviceInfo(context.resources.getBoolean(R.bool.is_tablet), 0)

    // A UserAgent is built only when the host app supplies one; otherwise the interceptor gets
    // null.
    val interceptor = ClientInfoInterceptor(deviceInfo, applicationUserAgent?.let { UserAgent(it) })
    builder.addInterceptor(interceptor)

    builder.addInterceptor(CommonHeadersInterceptor(0))

    // The pinning certificate-update interceptor is added only outside debug and only when a
    // non-blank host is given. The same condition chooses the trust manager below, so pinning is
    // applied as a whole or not at all.
    if (!debug && !host.isNullOrBlank()) builder.addInterceptor(
        PinningHelper.getInstance(
            context = context,
            host = host,
            isEnabled = true
        ).certificatesUpdateInterceptor
    )

    val trustManager: X509TrustManager = if (!debug && !host.isNullOrBlank()) {
        PinningHelper.getInstance(context = context, host = host, isEnabled = true)
            .trustManager
    } else {
        FallbackTrustManager(0)
    }
    // SSLContext.init with null key managers and null SecureRandom uses the platform defaults for
    // both. The only trust manager installed is the one chosen above.
    val sslContext = SSLContext.getInstance("TLS")
    sslContext.init(null, arrayOf<TrustManager>(trustManager), null)

    // OkHttp takes the trust manager together with the socket factory, so it must be the same
    // instance the context was initialised with.
    builder.sslSocketFactory((sslContext.socketFactory), trustManager)
    if (debug) builder.hostnameVerifier { _, _ -> true }
    // In debug, the first HttpLoggingInterceptor already in the list, if any, is removed, and a
    // BODY-level one that writes to Logcat under the tag "OkHttp" is appended. If none is found,
    // remove(null) changes nothing. Being added last, the new logger sees the headers set by the
    // earlier interceptors.
    if (debug) {
        val logger = builder.interceptors()
            .firstOrNull { it is HttpLoggingInterceptor }
        builder.interceptors().remove(logger)
        builder.addInterceptor(
            HttpLoggingInterceptor { line -> Log.d("OkHttp", line) }
                .setLevel(HttpLoggingInterceptor.Level.BODY)
        )
    }
    return builder.build()
}

@Composable
fun QrAuthDeclineScreen(viewModel: CountryCodeViewModel, config: QrAuthConfig?) {
    val context = LocalContext.current
    val activity = LocalActivity.current
    val messages = remember { createItemSource() }
    // Result effects go to the activity-aware handler, while failure effects become notices in
    // messages. Both flows are collected for as long as the screen is in composition.
    CollectEffects(viewModel.first) { handleQrAuthResultEffect(it, activity) }
    CollectEffects(viewModel.second) { emitFailureMessage(messages, context, it) }
    // Closing the success screen is routed through viewModel.close; this screen keeps no state of
    // its own beyond the message source.
    QrAuthSuccessScreen(messages, config) { viewModel.close() }
    BackHandlerFlag(isEnabled = false) { viewModel.back() }
}

@Composable
fun QrAuthFailureRouteContent(viewModel: CountryCodeViewModel, failure: AuthFailure) {
    val context = LocalContext.current
    val activity = LocalActivity.current
    val messages = remember { createItemSource() }
    CollectEffects(viewModel.first) { handleQrAuthFailureEffect(it, activity) }
    CollectEffects(viewModel.second) { emitFailureMessage(messages, context, it) }
    // A QrAuthFailureState built from the route's failure is the starting state. Error values from
    // the flow are mapped with qrAuthFailureErrorState, which also receives the route argument.
    val state = observeState(viewModel.flow, QrAuthFailureState(failure.failure)) {
        qrAuthFailureErrorState(it, failure)
    }.value
    QrAuthFailureContent(
        state = state,
        item = messages,
        onBack = viewModel::close,
        onRetry = viewModel::retry
    )
    BackHandlerFlag(isEnabled = false) { viewModel.back() }
}

@Composable
fun QrAuthInfoRouteContent(
    viewModel: CountryCodeViewModel,
    info: AuthInfo,
    config: Config,
    errorMapper: ErrorMapper,
    onBack: (Any) -> Unit,
    onClose: () -> Unit
) {
    val context = LocalContext.current
    val activity = LocalActivity.current
    val messages = remember { createItemSource() }
    // The info effect handler gets the navigation callbacks, the route argument, config and
    // context, so navigation and closing after accept or deny are decided there rather than in
    // this composable.
    CollectEffects(viewModel.first) {
        handleQrAuthInfoEffect(it, activity, onBack, onClose, info, config, context)
    }
    CollectEffects(viewModel.second) { emitFailureMessage(messages, context, it) }
    // The flow starts from QrAuthInfoLoadingState and errors are mapped through errorMapper.
    // QrAuthSuccessContent picks the body from whichever state is current.
    val screenState = observeState(viewModel.flow, QrAuthInfoLoadingState) {
        qrAuthInfoErrorState(it, errorMapper)
    }.value
    QrAuthSuccessContent(
        state = screenState,
        item = messages,
        config = config.qrAuthConfig,
        onBack = viewModel::close,
        onAccept = { viewModel.accept(info) },
        onRetry = viewModel::retry,
        onDeny = { viewModel.deny(info) }
    )
    BackHandlerFlag(isEnabled = false) { viewModel.back() }
    // Keyed on Unit, so start(info) runs once when this route enters composition and not on
    // recomposition. It runs again only if the route leaves composition and comes back.
    LaunchedEffect(Unit) { viewModel.start(info) }
}

@Composable
fun NicknameRouteContent(
    viewModel: CountryCodeViewModel,
    nickname: Nickname,
    errorMapper: ErrorMapper,
    login: String?,
    data: ResultData,
    router: AuthNavigator,
    onResult: (Any, Any) -> Unit
) {
    val context = LocalContext.current
    val messages = remember { createItemSource() }
    // Nickname effects need the message source, the result data and callback, the error mapper and
    // the route, so the handler can both show errors and deliver the final result.
    CollectEffects(viewModel.first) {
        handleNicknameEffect(it, messages, data, onResult, errorMapper, context, nickname)
    }
    CollectEffects(viewModel.second) { emitFailureMessage(messages, context, it) }
    val screenState = observeState(viewModel.flow, NicknameContentState("", true)) {
        nicknameErrorState(it)
    }.value
    // A non-null current nickname on the route selects the "change name" title. A null one selects
    // the "new name" title.
    val title = nickname.nickname?.let { stringResource(R.string.auth_nickname_title_change_name) }
        ?: stringResource(R.string.auth_nickname_title_new_name)
    NicknameInputContent(
        state = screenState,
        item = messages,
        title = title,
        onInput = viewModel::input,
        onSubmit = { viewModel.submit(login) },
        onBack = router::back
    )
}

@Composable
fun OauthNotFoundRouteContent(
    viewModel: CountryCodeViewModel,
    found: OauthNotFound,
    config: RemoteConfig,
    errorMapper: ErrorMapper,
    router: AuthNavigator
) {
    val context = LocalContext.current
    val messages = remember { createItemSource() }
    // The not-found handler receives the router and the route, so navigation after enroll or login
    // happens in the handler.
    CollectEffects(viewModel.first) { handleOauthNotFoundEffect(it, messages, errorMapper, router, found) }
    CollectEffects(viewModel.second) { emitFailureMessage(messages, context, it) }
    val screenState = observeState(
        viewModel.flow,
        ActionButtonsState(isCurrentAction = false, isAnotherAction = false)
    ) { oauthNotFoundErrorState(it) }.value
    // The route must carry an ErrorOauthAccountNotConnected as its processError. Any other type
    // throws ClassCastException on this cast.
    val connected = found.processError as ErrorOauthAccountNotConnected
    OauthNotFoundScreen(
        state = screenState,
        item = messages,
        connected = connected,
        config = config,
        errors = errorMapper,
        onBack = router::back,
        onEnroll = { viewModel.enroll(found) },
        onLogin = { viewModel.login(found) }
    )
}

@Composable
fun PasswordFinishRouteContent(
    viewModel: CountryCodeViewModel,
    finish: PasswordFinish,
    config: Config,
    router: AuthNavigator
) {
    val context = LocalContext.current
    val activity = LocalActivity.current
    val messages = remember { createItemSource() }
    // The launcher must be registered unconditionally during composition. It is passed to the
    // effect handler so that handler can start activities, and every result goes back to
    // viewModel.onActivityResult.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        viewModel.onActivityResult(it)
    }
    CollectEffects(viewModel.first) {
        handlePasswordFinishEffect(it, config, router, context, launcher, activity)
    }
    CollectEffects(viewModel.second) { emitFailureMessage(messages, context, it) }
    val state = observeState(viewModel.flow, PasswordFinishIdleState) {
        passwordFinishErrorState(it)
    }.value
    PasswordFinishTermsContent(
        state = state,
        item = messages,
        onBack = { activity?.finish() },
        onDone = viewModel::close
    )
    BackHandlerFlag(isEnabled = false) { activity?.finish() }
    // Keyed on a constant, so start(finish) runs once per entry into composition, like the Unit
    // key in QrAuthInfoRouteContent.
    LaunchedEffect(null) { viewModel.start(finish) }
}

@Composable
fun OauthFailureRouteContent(viewModel: CountryCodeViewModel, router: AuthNavigator) {
    val context = LocalContext.current
    val messages = remember { createItemSource() }
    // Failure-screen effects only need the router; messages still arrive through the second flow.
    CollectEffects(viewModel.first) { handleOauthFailureEffect(it, router) }
    CollectEffects(viewModel.second) { emitFailureMessage(messages, context, it) }
    val state = observeState(viewModel.flow, OAuthFailureState) {
        oauthFailureErrorState(it)
    }.value
    OauthFailureScreen(
        state = state,
        item = messages,
        onRetry = viewModel::retry,
        onBack = router::back
    )
}

@Composable
fun LoadingContent() {
    Box(modifier = Modifier.fillMaxSize()) {
        // The spinner is centred in the full-size box with a 48dp size and a 4dp stroke in the
        // accent colour.
        CircularProgressIndicator(
            modifier = Modifier.align(Alignment.Center).padding(horizontal = 12.dp).size(48.dp),
            color = AuthTheme.colors.theme.tint.accent,
            strokeWidth = 4.dp
        )
    }
}

@Suppress("UNUSED_PARAMETER")
fun checkArguments(number: Number, anchor: Anchor, placement: Placement) {
    number.toInt()
}

/** [checkArguments] under the name the QR sign-in's destinations call it by. */
fun consumeNumberCallback(number: Number, anchor: Anchor, placement: Placement) = checkArguments(number, anchor, placement)

@Composable
fun ColumnScope.AvatarImage(avatarUrl: String) {
    // The avatar is drawn as a 64dp circle centred in the column, with the passport placeholder
    // shown in place of the network image.
    NetworkImage(
        avatarUrl,
        Modifier.align(Alignment.CenterHorizontally).size(64.dp).clip(CircleShape),
        PassportDefaults.avatarPlaceholder
    )
}

@Composable
fun ErrorCloseButtonContent(message: String, onClose: () -> Unit) {
    // The icon comes from the two_fa module's resources. The action is labelled "try again", but
    // tapping it calls onClose.
    FailureBody(
        Modifier.fillMaxSize(),
        painterResource(ru.evtatia.sdk.two_fa.R.drawable.ic_close_m),
        subtitle = message,
        action = stringResource(R.string.auth_action_try_again),
        isFullScreen = true,
        onAction = onClose
    )
}

@Composable
fun UnbindSocialAccountDialog(message: String, onConfirm: () -> Unit, onDismiss: () -> Unit) {
    ConfirmationDialog(
        message = message,
        description = stringResource(R.string.auth_unbind_social_account_dialog_message),
        positiveButtonText = stringResource(R.string.auth_unbind_social_account_dialog_action_positive),
        negativeButtonText = stringResource(R.string.auth_unbind_social_account_dialog_action_negative),
        isDestructive = true,
        onConfirm = onConfirm,
        onDismiss = onDismiss
    )
}

@Composable
fun SocialAccountList(items: ArrayList<SocialAccountListItem>, onAction: (OauthServiceProvider, Boolean) -> Unit) {
    SectionTitle(text = stringResource(R.string.auth_passport_profile_social_accounts_title).uppercase())
    // A divider is drawn only between rows. With 3 items, indices 0 and 1 get one each and the
    // last row gets none.
    items.forEachIndexed { index, item ->
        ListRow(
            stringResource(item.title),
            null,
            null,
            stringResource(item.tag),
            false,
            painterResource(item.icon),
            false,
            null,
            null,
            {
                // The click reports the provider together with its current linked flag, and the
                // caller uses that flag to choose linking or unlinking.
                onAction(item.oauthService, item.oauthServiceLinked)
            }
        )
        if (index < items.size - 1) {
            ItemDivider(top = 0.dp, bottom = 0.dp)
        }
    }
}

@Composable
fun OauthFailureContent(onRetry: () -> Unit) {
    FailureBody(
        Modifier.padding(horizontal = 16.dp).fillMaxSize(),
        painterResource(R.drawable.ic_close_m),
        stringResource(R.string.auth_oauth_failure_title),
        stringResource(R.string.auth_oauth_failure_subtitle),
        stringResource(R.string.auth_oauth_failure_action),
        onAction = onRetry
    )
}

@Composable
fun ChangeEmailConfirmationDialog(onConfirm: () -> Unit, onDismiss: () -> Unit) {
    ConfirmationDialog(
        message = stringResource(R.string.auth_change_email_confirmation_dialog_title),
        description = stringResource(R.string.auth_change_email_confirmation_dialog_text),
        positiveButtonText = stringResource(R.string.auth_change_email_confirmation_dialog_accept),
        negativeButtonText = stringResource(R.string.auth_change_email_confirmation_dialog_decline),
        onConfirm = onConfirm,
        onDismiss = onDismiss
    )
}

@Composable
fun PersonalDataSection(
    account: UserAccount,
    onChangeEmail: () -> Unit,
    onChangePhone: () -> Unit,
    onChangeName: () -> Unit
) {
    SectionTitle(text = stringResource(R.string.auth_passport_profile_personal_data).uppercase())
    // A row appears when the field is modifiable or already has a non-blank title. The "change"
    // prompt is used only when the title is null. A read-only row is shown disabled so its value
    // stays visible.
    if (account.email.modifiable || !account.email.title.isNullOrBlank()) {
        SectionItem(
            title = stringResource(R.string.auth_passport_profile_email),
            detail = account.email.title ?: stringResource(R.string.auth_passport_profile_email_change),
            isEnabled = account.email.modifiable,
            onClick = onChangeEmail
        )
    }
    if (account.phone.modifiable || !account.phone.title.isNullOrBlank()) {
        SectionItem(
            title = stringResource(R.string.auth_passport_profile_phone),
            detail = account.phone.title ?: stringResource(R.string.auth_passport_profile_phone_change),
            isEnabled = account.phone.modifiable,
            onClick = onChangePhone
        )
    }
    if (account.displayName.modifiable || !account.displayName.title.isNullOrBlank()) {
        SectionItem(
            title = stringResource(R.string.auth_passport_profile_name),
            detail = account.displayName.title ?: stringResource(R.string.auth_passport_profile_name_change),
            isEnabled = account.displayName.modifiable,
            onClick = onChangeName
        )
    }
}

@Composable
fun SocialAccountDialog(provider: OauthServiceProvider, onConfirm: () -> Unit, onDismiss: () -> Unit) {
    // The provider name is resolved here so the dialog's format string can insert it.
    val providerName = when (provider) {
        OauthServiceProvider.SBER -> stringResource(R.string.auth_social_account_sber)
        OauthServiceProvider.VK -> stringResource(R.string.auth_social_account_vk)
        OauthServiceProvider.ESIA -> stringResource(R.string.auth_social_account_esia)
        else -> ""
    }
    ConfirmationDialog(
        description = stringResource(R.string.auth_social_account_dialog_title, providerName),
        positiveButtonText = stringResource(R.string.auth_social_account_dialog_positive_button),
        negativeButtonText = stringResource(R.string.auth_social_account_dialog_negative_button),
        suffix = true,
        onConfirm = onConfirm,
        onDismiss = onDismiss
    )
}

@Composable
fun QrAuthNavHost(
    signIn: SignInDependencies,
    config: Config,
    processId: String,
    errorMapper: ErrorMapper
) {
    // The nav controller is remembered across recompositions. The graph starts at the info screen
    // for processId, and every route comes from qrAuthGraph.
    val navController = rememberNavController()
    NavHost(
        navController = navController,
        startDestination = AuthInfo(processId),
        enterTransition = AuthAnimations.enter,
        exitTransition = AuthAnimations.exit,
        popEnterTransition = AuthAnimations.popEnter,
        popExitTransition = AuthAnimations.popExit
    ) {
        qrAuthGraph(config, errorMapper, navController, signIn)
    }
}

@Composable
fun PhoneCountriesRouteContent(
    factory: AuthViewModelFactory,
    list: List<CountryCallingCode>,
    code: CountryCallingCode,
    onAccept: (CountryCallingCode) -> Unit,
    sheet: SheetModel,
    onDismiss: () -> Unit
) {
    val context = LocalContext.current
    val messages = remember { createItemSource() }
    // Composition must provide a ViewModelStoreOwner. Without one this throws with the given
    // message.
    val owner = LocalViewModelStoreOwner.current
        ?: error("CompositionLocal LocalViewModelStoreOwner not present")
    // The "PhoneCountries" key makes repeated compositions get the same view model instance from
    // this store. It also keeps this instance apart from other CountryCodeViewModel instances in
    // the same store.
    val viewModel = ViewModelProvider(owner.viewModelStore, factory)
        .get("PhoneCountries", CountryCodeViewModel::class.java)
    CollectEffects(viewModel.first) { handleCountryEffect(it, onAccept) }
    CollectEffects(viewModel.second) { emitFailureMessage(messages, context, it) }
    // The sheet starts from the full country list with code preselected. Errors are mapped with
    // countriesErrorState, which also receives that code.
    val state = observeState(viewModel.flow, CountriesScreenState(list, code)) {
        countriesErrorState(it, code)
    }.value
    PhoneCountriesContent(
        state = state,
        sheet = sheet,
        onSelect = viewModel::select,
        onDismiss = onDismiss
    )
}

@Composable
internal fun NicknameInputContent(
    state: NicknameContentState,
    item: ItemSource,
    title: String,
    onInput: (String) -> Unit,
    onSubmit: () -> Unit,
    onBack: () -> Unit
) {
    val hostState = remember { NoticeHostState() }
    val noticeState = rememberNoticeState(hostState)
    CollectEffects(item) { noticeState.show(it) }
    Scaffold(
        modifier = Modifier.systemBarsPadding(),
        topBar = { AuthTopBar(onBack = onBack) },
        snackbarHost = { NoticeHost(hostState, noticeState) },
        backgroundColor = AuthTheme.colorScheme.background.default
    ) {
        NicknameScreenContent(state = state, title = title, onInput = onInput, onSubmit = onSubmit)
    }
}

@Composable
internal fun NicknameScreenContent(
    state: NicknameContentState,
    title: String,
    onInput: (String) -> Unit,
    onSubmit: () -> Unit
) {
    // The text field keeps its own copy, seeded once from state.nickname. Later changes to
    // state.nickname do not overwrite what the user typed.
    val field = remember { mutableStateOf(state.nickname) }
    Column(modifier = Modifier.fillMaxSize()) {
        Column(modifier = Modifier.weight(1f).verticalScroll(rememberScrollState())) {
            Text(
                text = title,
                modifier = Modifier.padding(horizontal = 16.dp).testTag("NicknameScreenTestTags.titleText"),
                style = AuthTheme.typography.title1
            )
            // Each keystroke updates the local field right away and is also sent to onInput, so
            // the view model can update state.
            TextInput(
                value = field.value,
                onValueChange = {
                    field.value = it
                    onInput(it)
                },
                modifier = Modifier.padding(start = 16.dp, top = 32.dp, end = 16.dp)
                    .testTag("NicknameScreenTestTags.nicknameInput"),
                label = stringResource(R.string.auth_nickname_input_label),
                enabled = !state.isProgress
            )
        }
        SuccessButton(
            text = stringResource(R.string.auth_nickname_action_text),
            modifier = Modifier.padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 16.dp)
                .fillMaxWidth()
                .testTag("NicknameScreenTestTags.submitButton"),
            isProgress = state.isProgress,
            enabled = state.nickname.isNotEmpty(),
            onClick = onSubmit
        )
    }
}

@Composable
fun OauthFailureScreen(
    state: OAuthFailureState,
    item: ItemSource,
    onRetry: () -> Unit,
    onBack: () -> Unit
) {
    val hostState = remember { NoticeHostState() }
    val noticeState = rememberNoticeState(hostState)
    CollectEffects(item) { noticeState.show(it) }
    Scaffold(
        modifier = Modifier.systemBarsPadding(),
        topBar = { AuthTopBar(onBack = onBack) },
        snackbarHost = { NoticeHost(hostState, noticeState) },
        backgroundColor = AuthTheme.colorScheme.background.default
    ) {
        // The state parameter is not read here; the body always shows the same failure text with a
        // retry action.
        OauthFailureContent(onRetry = onRetry)
    }
}

@Composable
fun OauthNotFoundScreen(
    state: ActionButtonsState,
    item: ItemSource,
    connected: ErrorOauthAccountNotConnected,
    config: RemoteConfig,
    errors: ErrorMapper,
    onBack: () -> Unit,
    onEnroll: () -> Unit,
    onLogin: () -> Unit
) {
    val hostState = remember { NoticeHostState() }
    val noticeState = rememberNoticeState(hostState)
    CollectEffects(item) { noticeState.show(it) }
    Scaffold(
        modifier = Modifier.systemBarsPadding(),
        topBar = { AuthTopBar(onBack = onBack) },
        snackbarHost = { NoticeHost(hostState, noticeState) },
        backgroundColor = AuthTheme.colorScheme.background.default
    ) {
        // Both the remote config and the not-connected error go to the body, so it can build its
        // texts and actions from them; the two action callbacks pass through unchanged.
        OauthNotFoundBody(
            config = config,
            state = state,
            onEnroll = onEnroll,
            onLogin = onLogin,
            errors = errors,
            connected = connected
        )
    }
}

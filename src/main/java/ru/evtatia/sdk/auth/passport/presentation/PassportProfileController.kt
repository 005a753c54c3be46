/*
 * Connects the passport profile store to its Compose screen. The store's state is mapped to a UI
 * state and drawn by PassportProfileScreen, and user taps become store actions. One-off effects
 * from the store go to local slots (bottom sheet data, dialog flags, chosen providers), to a
 * notice channel, or to launches of the Sber ID, VK ID and ESIA activities; effects not handled
 * here are passed to showEffect. Each launched activity reports back through its result launcher,
 * which sends the store either a provider-specific response action or CancelBinding. Sheets and
 * dialogs are drawn after the screen while their slot is non-null or true, and dismissing them
 * clears the slot.
 */
package ru.evtatia.sdk.auth.passport.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import composeutils.collectAsMappedState
import composeutils.collectFlow
import kotlinx.coroutines.channels.Channel
import notices.NoticeFactory
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.api.account.model.ConnectSocialAccountEnterOAuthCode
import ru.evtatia.sdk.auth.api.account.socialAccount.model.EsiaOauthCodeParameters
import ru.evtatia.sdk.auth.api.account.socialAccount.model.OauthServiceProvider
import ru.evtatia.sdk.auth.api.account.socialAccount.model.SberOauthCodeParameters
import ru.evtatia.sdk.auth.api.account.socialAccount.model.VkOauthCodeParameters
import ru.evtatia.sdk.auth.api.model.ErrorContactTechnicalSupport
import ru.evtatia.sdk.auth.api.model.FeatureFailure
import ru.evtatia.sdk.auth.passport.PassportProfile
import ru.evtatia.sdk.auth.passport.presentation.alertDialogs.ChangeEmailConfirmDialog
import ru.evtatia.sdk.auth.passport.presentation.alertDialogs.ChangePasswordConfirmDialog
import ru.evtatia.sdk.auth.passport.presentation.alertDialogs.ChangePhoneConfirmDialog
import ru.evtatia.sdk.auth.passport.presentation.alertDialogs.OpenSocialAccountDialog
import ru.evtatia.sdk.auth.passport.presentation.alertDialogs.UnbindSocialAccountDialog
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.ChangeEmailSuccessBottomSheet
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.ChangeEmailSuccessBottomSheetData
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.ChangePhoneSuccessBottomSheet
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.ChangePhoneSuccessBottomSheetData
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.EmailTechnicalSupportBottomSheet
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.EmailTechnicalSupportBottomSheetData
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.SocialAccountBindingBottomSheet
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.SocialAccountBindingBottomSheetData
import ru.evtatia.sdk.auth.socialAccounts.esia.EsiaActivity
import ru.evtatia.sdk.auth.socialAccounts.sberId.SberIdActivity
import ru.evtatia.sdk.auth.socialAccounts.vkId.VkIdActivity
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.auth.utils.getSberIdReturnUrl
import ru.evtatia.sdk.auth.utils.noticeError
import ru.evtatia.sdk.guiCompose.theme.bottomSheets.hideModalBottomSheet
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.march.Store
import unnamed.CountryCodeViewModel

/**
 * The Finish effect and the screen's back action both call onBack; retry and account taps are sent
 * to the same store that emits the effects handled here.
 */
@Composable
internal fun PassportProfileController(
    viewModel: Store<PassportProfile.Action, PassportProfile.State, PassportProfile.Effect>,
    config: Config,
    remoteConfig: RemoteConfig,
    resultData: ResultData,
    resourceMapper: ResourceMapper,
    showEffect: (PassportProfile.Effect) -> Unit,
    onBack: () -> Unit
) {
    // This context is captured by the launcher callbacks and the effect handler for strings,
    // intents and the Sber ID return URL.
    val context = LocalContext.current
    // Channel() with no capacity is a rendezvous channel, so each send below suspends until a
    // receiver takes the notice.
    val noticeChannel = remember { Channel<Notice>() }
    // Chooses the init action that retry sends: InitEmailProcess for the EMAIL process type, Init
    // for any other.
    val isEmailProcess = config.processType == Config.ProcessType.EMAIL
    // Sber ID result: binding goes ahead only when the activity returns RESULT_OK and carries a
    // data Uri; a cancelled result or a missing Uri both send CancelBinding.
    val sbolLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val uri = result.data?.data
        if (result.resultCode == Activity.RESULT_OK && uri != null) {
            // The return URL is read again here and may be null; openSbol launches only if it was
            // non-null at launch time.
            viewModel.accept(
                PassportProfile.Action.HandleBindSberIdResponse(uri, getSberIdReturnUrl(context))
            )
        } else {
            viewModel.accept(PassportProfile.Action.CancelBinding)
        }
    }
    val vkLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // The VK result carries no Uri; the silent token and uuid come from intent extras,
            // either may be null and is passed on as is, so only the result code chooses between
            // the response action and CancelBinding.
            val silentToken = result.data?.getStringExtra("ru.evtatia.sdk.auth.VkIdSilentToken")
            val uuid = result.data?.getStringExtra("ru.evtatia.sdk.auth.VkIdUuid")
            // The VK redirect URL comes from a string resource, not from config or the launch
            // parameters.
            viewModel.accept(
                PassportProfile.Action.HandleBindVkIdResponse(
                    silentToken,
                    uuid,
                    context.getString(R.string.vk_external_oauth_redirect_url)
                )
            )
        } else {
            viewModel.accept(PassportProfile.Action.CancelBinding)
        }
    }
    // ESIA follows the Sber rule: RESULT_OK plus a data Uri, otherwise CancelBinding.
    val esiaLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val uri = result.data?.data
        if (result.resultCode == Activity.RESULT_OK && uri != null) {
            viewModel.accept(PassportProfile.Action.HandleBindEsiaResponse(uri))
        } else {
            viewModel.accept(PassportProfile.Action.CancelBinding)
        }
    }

    // Each non-null value shows its bottom sheet below, and dismissal sets it back to null. These
    // slots use plain remember, so they are lost if the activity is recreated.
    val socialAccountBinding = remember { mutableStateOf<SocialAccountBindingBottomSheetData?>(null) }
    val changeEmailSuccess = remember { mutableStateOf<ChangeEmailSuccessBottomSheetData?>(null) }
    val changePhoneSuccess = remember { mutableStateOf<ChangePhoneSuccessBottomSheetData?>(null) }
    val emailTechnicalSupport = remember { mutableStateOf<EmailTechnicalSupportBottomSheetData?>(null) }

    // Each state goes both to its sheet and to hideModalBottomSheet on that sheet's dismissal.
    val socialAccountBindingSheetState = rememberModalBottomSheetState()
    val changeEmailSuccessSheetState = rememberModalBottomSheetState()
    val changePhoneSuccessSheetState = rememberModalBottomSheetState()
    val emailTechnicalSupportSheetState = rememberModalBottomSheetState()

    // rememberSaveable, unlike the sheet slots, keeps these confirm-dialog flags across
    // configuration changes, so an open dialog is shown again after rotation.
    val changeEmailDialog = rememberSaveable { mutableStateOf(false) }
    val changePasswordDialog = rememberSaveable { mutableStateOf(false) }
    val changePhoneDialog = rememberSaveable { mutableStateOf(false) }

    // A non-null provider shows the unbind or the bind dialog; dismissing the dialog resets it to
    // null.
    val unbindProvider = remember { mutableStateOf<OauthServiceProvider?>(null) }
    val bindProvider = remember { mutableStateOf<OauthServiceProvider?>(null) }

    // Passed to hideModalBottomSheet from the dismissal callbacks, which are not suspending.
    val coroutineScope = rememberCoroutineScope()

    // Shared fallback for every launch path whose parameters or return URL are missing: a generic
    // error notice sent through the rendezvous channel.
    suspend fun showErrorMessage(noticeChannel: Channel<Notice>, context: Context) {
        noticeChannel.noticeError(context.getString(R.string.auth_default_error))
    }

    suspend fun openSbol(
        context: Context,
        config: Config,
        remoteConfig: RemoteConfig,
        sbolLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
        noticeChannel: Channel<Notice>,
        parameters: SberOauthCodeParameters?
    ) {
        // Both the typed parameters and the app's Sber ID return URL are needed; if either is
        // null, no activity starts and the generic error is shown instead.
        val sberIdReturnUrl = getSberIdReturnUrl(context)
        if (parameters != null && sberIdReturnUrl != null) {
            // remoteConfig.openSberIdDialogText is passed to SberIdActivity along with the
            // parameters and return URL.
            sbolLauncher.launch(
                SberIdActivity.createIntent(
                    context,
                    config,
                    parameters,
                    sberIdReturnUrl,
                    remoteConfig.openSberIdDialogText
                )
            )
        } else {
            showErrorMessage(noticeChannel, context)
        }
    }

    suspend fun openVk(
        context: Context,
        config: Config,
        vkLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
        noticeChannel: Channel<Notice>,
        parameters: VkOauthCodeParameters?
    ) {
        // For VK the parameters only gate the launch; VkIdActivity receives just the context and
        // config.
        if (parameters != null) {
            vkLauncher.launch(VkIdActivity.createIntent(context, config))
        } else {
            showErrorMessage(noticeChannel, context)
        }
    }

    suspend fun openEsia(
        context: Context,
        config: Config,
        esiaLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
        noticeChannel: Channel<Notice>,
        parameters: EsiaOauthCodeParameters?
    ) {
        if (parameters != null) {
            // Unlike VK, ESIA passes the parameters into the intent.
            esiaLauncher.launch(EsiaActivity.createIntent(context, config, parameters))
        } else {
            showErrorMessage(noticeChannel, context)
        }
    }

    suspend fun openSocialAccountService(
        context: Context,
        config: Config,
        remoteConfig: RemoteConfig,
        sbolLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
        noticeChannel: Channel<Notice>,
        vkLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
        esiaLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
        process: ConnectSocialAccountEnterOAuthCode
    ) {
        // The provider picks both the launcher and the parameter type expected. Each as? cast
        // yields null on a type mismatch, so a SBER process carrying VkOauthCodeParameters ends in
        // the generic error notice instead of a ClassCastException. Providers other than SBER, VK
        // and ESIA do nothing, not even CancelBinding.
        when (process.oauthService) {
            OauthServiceProvider.SBER -> openSbol(
                context,
                config,
                remoteConfig,
                sbolLauncher,
                noticeChannel,
                process.oauthCodeParameters as? SberOauthCodeParameters
            )
            OauthServiceProvider.VK -> openVk(
                context,
                config,
                vkLauncher,
                noticeChannel,
                process.oauthCodeParameters as? VkOauthCodeParameters
            )
            OauthServiceProvider.ESIA -> openEsia(
                context,
                config,
                esiaLauncher,
                noticeChannel,
                process.oauthCodeParameters as? EsiaOauthCodeParameters
            )
            else -> Unit
        }
    }

    // Branches that only set a slot or flag show nothing right away; the sheet or dialog appears
    // when the blocks at the end of this function recompose.
    collectFlow(viewModel.effects) { effect ->
        when (effect) {
            is PassportProfile.Effect.ShowSuccessMessage -> noticeChannel.send(NoticeFactory.success(effect.message))
            is PassportProfile.Effect.ShowBindSuccessDialog -> {
                // A non-null sberIdBoundSuccessText from config.remoteConfig is used as the title
                // whenever present; otherwise the provider's display name is formatted into the
                // success string.
                val title = config.remoteConfig?.sberIdBoundSuccessText
                    ?: context.getString(
                        R.string.auth_social_account_binding_success_dialog_title,
                        resourceMapper.mapServiceProviderToStringName(effect.provider)
                    )
                socialAccountBinding.value = SocialAccountBindingBottomSheetData(
                    title = title,
                    actionText = context.getString(R.string.auth_social_account_binding_success_dialog_action)
                )
            }
            is PassportProfile.Effect.ShowBindErrorDialog -> {
                // Bind success and bind error share one slot and one sheet and differ only in
                // title and action text, so a later binding effect replaces whatever the slot
                // held.
                socialAccountBinding.value = SocialAccountBindingBottomSheetData(
                    title = resourceMapper.map(effect.failure),
                    actionText = context.getString(R.string.auth_social_account_binding_error_dialog_action)
                )
            }
            is PassportProfile.Effect.ShowChangeEmailSuccessDialog -> {
                changeEmailSuccess.value = ChangeEmailSuccessBottomSheetData(
                    email = effect.email,
                    userHadEmail = effect.userHadEmail,
                    marketingAccepted = effect.marketingAccepted
                )
            }
            is PassportProfile.Effect.ShowChangePhoneSuccessDialog -> {
                changePhoneSuccess.value = ChangePhoneSuccessBottomSheetData(
                    phone = effect.phone
                )
            }
            is PassportProfile.Effect.ShowFailure -> {
                val failure = effect.failure
                // A FeatureFailure whose error is ErrorContactTechnicalSupport opens the support
                // sheet with the mapped text; any other failure becomes an error notice.
                if (failure is FeatureFailure && failure.error is ErrorContactTechnicalSupport) {
                    emailTechnicalSupport.value = EmailTechnicalSupportBottomSheetData(
                        explanationText = resourceMapper.map(failure)
                    )
                } else {
                    noticeChannel.send(NoticeFactory.error(resourceMapper.map(failure)))
                }
            }
            is PassportProfile.Effect.ShowChangeEmailConfirmDialog -> changeEmailDialog.value = true
            is PassportProfile.Effect.ShowChangePasswordConfirmDialog -> changePasswordDialog.value = true
            is PassportProfile.Effect.ShowChangePhoneConfirmDialog -> changePhoneDialog.value = true
            is PassportProfile.Effect.ShowUnbindSocialAccountDialog -> {
                unbindProvider.value = effect.serviceProvider
            }
            is PassportProfile.Effect.ShowSocialAccountDialog -> {
                bindProvider.value = effect.serviceProvider
            }
            is PassportProfile.Effect.Finish -> onBack()
            is PassportProfile.Effect.OpenSocialAccountService -> {
                // The activity is launched from the effect handler; its result comes back later
                // through the matching launcher callback above.
                openSocialAccountService(
                    context,
                    config,
                    remoteConfig,
                    sbolLauncher,
                    noticeChannel,
                    vkLauncher,
                    esiaLauncher,
                    effect.process
                )
            }
            else -> showEffect(effect)
        }
    }

    // Any error from the store is shown as the generic default error; its content is not
    // inspected.
    collectFlow(viewModel.errors) {
        noticeChannel.send(NoticeFactory.error(context.getString(R.string.auth_default_error)))
    }

    // Store State is mapped through mapToUiState with resourceMapper and resultData;
    // PassportProfileUiState.Progress is given as the initial value.
    val state = collectAsMappedState(viewModel.state, PassportProfileUiState.Progress) {
        it.mapToUiState(resourceMapper, resultData)
    }.value
    // The listed services come from config, not from the store state.
    val oauthServices = config.availableSocialAccounts
    // Arguments are positional and four callbacks share the type () -> Unit, so reordering them
    // would compile and silently swap actions. The retry lambda reads config.accessToken at tap
    // time, and requireNotNull throws IllegalArgumentException if it is null.
    PassportProfileScreen(
        state,
        noticeChannel,
        oauthServices,
        { viewModel.accept(PassportProfile.Action.ChangeEmail) },
        { viewModel.accept(PassportProfile.Action.ChangePhone) },
        { viewModel.accept(PassportProfile.Action.ChangeName) },
        { viewModel.accept(PassportProfile.Action.ChangePassword) },
        onBack,
        { serviceProvider, linked -> onAccountClick(viewModel, linked, serviceProvider) },
        { retry(viewModel, isEmailProcess, requireNotNull(config.accessToken)) }
    )

    // A sheet is composed only while its slot holds data; dismissal passes hideModalBottomSheet a
    // callback that sets the slot to null, and that removes the sheet from composition.
    socialAccountBinding.value?.let { data ->
        SocialAccountBindingBottomSheet(
            data = data,
            sheetState = socialAccountBindingSheetState,
            onDismiss = {
                hideModalBottomSheet(
                    socialAccountBindingSheetState,
                    { socialAccountBinding.value = null },
                    coroutineScope
                )
            }
        )
    }

    changeEmailSuccess.value?.let { data ->
        ChangeEmailSuccessBottomSheet(
            data = data,
            sheetState = changeEmailSuccessSheetState,
            onDismiss = {
                hideModalBottomSheet(
                    changeEmailSuccessSheetState,
                    { changeEmailSuccess.value = null },
                    coroutineScope
                )
            }
        )
    }

    changePhoneSuccess.value?.let { data ->
        ChangePhoneSuccessBottomSheet(
            data = data,
            sheetState = changePhoneSuccessSheetState,
            onDismiss = {
                hideModalBottomSheet(
                    changePhoneSuccessSheetState,
                    { changePhoneSuccess.value = null },
                    coroutineScope
                )
            }
        )
    }

    // Unlike the other sheets, the support sheet also gets noticeChannel, and its arguments are
    // positional.
    emailTechnicalSupport.value?.let { data ->
        EmailTechnicalSupportBottomSheet(
            data,
            emailTechnicalSupportSheetState,
            noticeChannel,
            {
                hideModalBottomSheet(
                    emailTechnicalSupportSheetState,
                    { emailTechnicalSupport.value = null },
                    coroutineScope
                )
            }
        )
    }

    // The positive click only sends the confirm action; this controller clears the flag only in
    // onDismissRequest.
    if (changeEmailDialog.value) {
        ChangeEmailConfirmDialog(
            onPositiveClick = { viewModel.accept(PassportProfile.Action.ConfirmChangeEmail) },
            onDismissRequest = { changeEmailDialog.value = false }
        )
    }
    if (changePasswordDialog.value) {
        ChangePasswordConfirmDialog(
            onPositiveClick = { viewModel.accept(PassportProfile.Action.ConfirmChangePassword) },
            onDismissRequest = { changePasswordDialog.value = false }
        )
    }
    if (changePhoneDialog.value) {
        ChangePhoneConfirmDialog(
            onPositiveClick = { viewModel.accept(PassportProfile.Action.ConfirmChangePhone) },
            onDismissRequest = { changePhoneDialog.value = false }
        )
    }
    // For SBER, a non-null remote sberIdUnboundDialogText is used as the title; any other
    // provider, or SBER without that text, gets the resource string formatted with the provider's
    // display name. stringResource is composable, so this title is resolved during composition,
    // not in the effect handler.
    unbindProvider.value?.let { provider ->
        val text = if (
            provider == OauthServiceProvider.SBER &&
            remoteConfig.sberIdUnboundDialogText != null
        ) {
            remoteConfig.sberIdUnboundDialogText
        } else {
            stringResource(
                R.string.auth_unbind_social_account_dialog_title,
                resourceMapper.mapServiceProviderToStringName(provider)
            )
        }
        UnbindSocialAccountDialog(
            title = text,
            onPositiveClick = OauthProviderAction(viewModel as CountryCodeViewModel, provider, 1) as () -> Unit,
            onDismissRequest = { unbindProvider.value = null }
        )
    }
    bindProvider.value?.let { provider ->
        OpenSocialAccountDialog(
            serviceProvider = provider,
            onPositiveClick = OauthProviderAction(viewModel as CountryCodeViewModel, provider, 0) as () -> Unit,
            onDismissRequest = { bindProvider.value = null }
        )
    }
}

// A linked account is offered for unbinding, an unlinked one for binding.
private fun onAccountClick(
    viewModel: Store<PassportProfile.Action, PassportProfile.State, PassportProfile.Effect>,
    linked: Boolean,
    service: OauthServiceProvider
) {
    if (linked) {
        viewModel.accept(PassportProfile.Action.StartUnbindSocialAccount(service))
        return
    }
    viewModel.accept(PassportProfile.Action.OpenSocialAccountDialog(service))
}

/**
 * Re-runs initialization with the given token: the email process restarts through
 * InitEmailProcess, and every other process type through Init.
 */
private fun retry(
    viewModel: Store<PassportProfile.Action, PassportProfile.State, PassportProfile.Effect>,
    isEmailProcess: Boolean,
    accessToken: String
) {
    if (isEmailProcess) {
        viewModel.accept(PassportProfile.Action.InitEmailProcess(accessToken))
        return
    }
    viewModel.accept(PassportProfile.Action.Init(accessToken))
}

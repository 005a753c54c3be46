package ru.evtatia.sdk.auth.qrAuth.success.presentation

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.YooKassaViewModelProvider
import unnamed.Failures
import org.threeten.bp.OffsetDateTime
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import ru.fp.sdk.corext.AuthHost
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.QrAuthConfig
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.acceptTerms.presentation.FailureEffect
import ru.evtatia.sdk.auth.acceptTerms.presentation.NotificationEffect
import ru.evtatia.sdk.auth.acceptTerms.presentation.NotificationHostContent
import ru.evtatia.sdk.auth.acceptTerms.presentation.TopBarContent
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.account.model.UserAccount
import ru.evtatia.sdk.auth.api.deserializer.WrappedOffsetDateTime
import ru.evtatia.sdk.auth.auxToken.presentation.NoArgRecomposer
import ru.evtatia.sdk.auth.auxToken.presentation.StateSetterLambda
import ru.evtatia.sdk.auth.auxToken.presentation.ThreeArgRecomposer
import ru.evtatia.sdk.auth.confirmationHelp.presentation.ScreenContentLambda
import ru.evtatia.sdk.auth.password.enter.presentation.DefaultValueLambda
import ru.evtatia.sdk.auth.phone.confirm.impl.StateMapperLambda
import ru.evtatia.sdk.auth.qrAuth.info.presentation.StoreActionLambda
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.router.account.AccountAuthRouter
import ru.evtatia.sdk.auth.router.account.AccountRouterListener
import ru.evtatia.sdk.auth.router.animation.RouteAnimations
import ru.evtatia.sdk.auth.router.auth.AuthRouter
import ru.evtatia.sdk.auth.router.auth.AuthRouterListener
import ru.evtatia.sdk.auth.socialAccounts.esia.presentation.EsiaIdle
import ru.evtatia.sdk.auth.socialAccounts.esia.presentation.EsiaUiState
import ru.evtatia.sdk.auth.socialAccounts.esia.presentation.StoreArgRecomposer
import ru.evtatia.sdk.auth.socialAccounts.sberId.presentation.SberIdIdle
import ru.evtatia.sdk.auth.socialAccounts.sberId.presentation.SberIdUiState
import ru.evtatia.sdk.auth.socialAccounts.vkId.presentation.VkIdContentLambda
import ru.evtatia.sdk.auth.socialAccounts.vkId.presentation.VkIdUiState
import ru.evtatia.sdk.auth.ui.compose.BooleanArgRecomposer
import ru.evtatia.sdk.auth.ui.compose.CheckedSemantics
import ru.evtatia.sdk.auth.ui.compose.DividerRecomposer
import ru.evtatia.sdk.auth.ui.compose.FieldDescriptionLambda
import ru.evtatia.sdk.auth.ui.compose.ImageDefaults
import ru.evtatia.sdk.auth.ui.compose.NavigationItemRecomposer
import ru.evtatia.sdk.auth.ui.compose.TimerButtonRecomposer
import ru.evtatia.sdk.auth.ui.compose.ToggleVisibilityLambda
import ru.evtatia.sdk.auth.utils.CountdownTimer
import ru.evtatia.sdk.auth.utils.ResourceProvider
import ru.evtatia.sdk.auth.waitConfirm.impl.WaitConfirmationViewModelFactory
import ru.evtatia.sdk.auth.waitConfirm.presentation.WaitConfirmationDependencies
import ru.evtatia.sdk.auth.waitConfirm.presentation.WaitConfirmationState
import ru.evtatia.sdk.kassa.payments.api.ComposeHelpers
import ru.evtatia.sdk.kassa.payments.confirmation.sbp.SbpConfirmationDependencies
import ru.evtatia.sdk.kassa.payments.confirmation.sbp.impl.SbpInteractor
import ru.evtatia.sdk.kassa.payments.confirmation.sbp.ui.SbpErrorState
import ru.evtatia.sdk.kassa.payments.confirmation.sbp.ui.SbpLoadingState
import ru.evtatia.sdk.kassa.payments.confirmation.sbp.ui.SbpUiState
import ru.evtatia.sdk.kassa.payments.errorFormatter.ErrorFormatter
import unnamed.AccountGraphLambda
import unnamed.AccountHost
import unnamed.ActivityLocals
import unnamed.AlignModifier
import unnamed.Alignments
import unnamed.AppColors
import unnamed.Arrangements
import unnamed.AuthGraphLambda
import unnamed.BackEffectLambda
import unnamed.BannerMessage
import unnamed.BannerType
import unnamed.BaseModifier
import unnamed.BoxPolicies
import unnamed.CallbackRecomposer
import unnamed.CheckItemRecomposer
import unnamed.ClickModifiers
import unnamed.ClipModifiers
import unnamed.ColumnPolicies
import unnamed.CommonUtils
import unnamed.ComposableLambdas
import unnamed.ComposeResources
import unnamed.ComposeUiExtensions
import unnamed.ComposerCompanion
import unnamed.ComposerImpl
import unnamed.CompositionKeys
import unnamed.CornerShapes
import unnamed.Dialogs
import unnamed.Dimens
import unnamed.Dividers
import unnamed.ErrorLogger
import unnamed.EsiaEffectLambda
import unnamed.EventChannel
import unnamed.Exceptions
import unnamed.FlowEffects
import unnamed.FourArgRecomposer
import unnamed.HelpButtonRecomposer
import unnamed.Icons
import unnamed.InsetModifiers
import unnamed.InteractionSource
import unnamed.InteractionSources
import unnamed.JsonFormat
import unnamed.KeyboardSettings
import unnamed.LayoutNodes
import unnamed.Lazies
import unnamed.ModifierSupport
import unnamed.MutableValue
import unnamed.NavigationComponents
import unnamed.NavigationRemember
import unnamed.NodeCompanion
import unnamed.NodeOps
import unnamed.NodeUpdater
import unnamed.NotificationQueue
import unnamed.PasswordFieldRecomposer
import unnamed.PasswordTransformation
import unnamed.ProgressIndicators
import unnamed.RemoteImages
import unnamed.Ripples
import unnamed.RouteNavigator
import unnamed.RouterSupport
import unnamed.RowPolicies
import unnamed.RowScopeImpl
import unnamed.Scaffolds
import unnamed.ScreenContainer
import unnamed.ScrollStates
import unnamed.SemanticsModifiers
import unnamed.Serializers
import unnamed.SevenArgRecomposer
import unnamed.SixArgRecomposer
import unnamed.SizeModifiers
import unnamed.StateUpdateLambda
import unnamed.StatusScreens
import unnamed.StoreViewModel
import unnamed.StringArgRecomposer
import unnamed.SberIdEffectLambda
import unnamed.SurfaceStyle
import unnamed.TextAlignment
import unnamed.TextFields
import unnamed.TextStyleSpec
import unnamed.Texts
import unnamed.Theme
import unnamed.ThemeLocals
import unnamed.TrailingIcon
import unnamed.UiSupport
import unnamed.ViewModelProviderCompat
import unnamed.ViewModelStoreOwners
import unnamed.VisualTransformations
import unnamed.VkIdEffectLambda
import unnamed.WeightModifier
import unnamed.block
import unnamed.currentLocalMap
import unnamed.end
import unnamed.shouldSkip

/**
 * Hosts the auth route graph: it gets a nav controller, starts at AuthRoute.AuthLoading, and sends
 * system back through a callback built around the AuthRouter of this pass. The graph builder is
 * kept in a remembered slot and rebuilt only when one of its inputs changes.
 */
fun AuthNavigation(
    host: AuthHost?,
    config: Config,
    data: ResultData,
    remoteConfig: RemoteConfig,
    listener: AuthRouterListener?,
    resources: ResourceProvider?,
    composer: Composer,
    changed: Int
) {
    val impl = composer as ComposerImpl
    impl.startRestartGroup(46689391)
    // Each parameter owns three bits of changed, starting at bit 1: a slot value of 2 means
    // unchanged, 4 means changed and 6 means static, and the skip checks below require bit 0 to be
    // clear. A slot the caller left at 0 is filled here by comparing the argument with the one
    // stored on the last pass.
    var dirty = changed
    if ((changed and 6) == 0) {
        // When bit 3 of changed is set the host is compared by identity with changedInstance,
        // otherwise by equality with changed; a difference writes 4 into slot 0, sameness writes
        // 2.
        dirty = (if (if ((changed and 8) == 0) impl.changed(host) else impl.changedInstance(host)) 4 else 2) or changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (impl.changedInstance(config)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (impl.changedInstance(data)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (impl.changed(remoteConfig)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (if ((changed and 0x8000) == 0) impl.changed(listener) else impl.changedInstance(listener)) 16384 else 8192)
    }
    if ((changed and 0x30000) == 0) {
        dirty = dirty or (if (impl.changedInstance(resources)) 131072 else 65536)
    }
    // 0x12493 keeps bit 0 and the low bit of each of the six slots; 74898 is 0x12492, so the body
    // is skipped only when bit 0 is clear, every slot reads 2 or 6 (no argument differs), and the
    // composer also allows skipping.
    if ((dirty and 0x12493) == 74898 && impl.shouldSkip()) {
        impl.skipToGroupEnd()
    } else {
        // The context and the optional activity come from composition locals; both reach the
        // router or the graph builder, so a new instance of either invalidates the cached lambdas
        // that capture it.
        val context = impl.consume(LocalContext) as Context
        val activity = impl.consume(ActivityLocals.localActivity) as Activity?
        val controller = NavigationRemember.rememberController(emptyArray<RouteNavigator>(), impl)
        // A new AuthRouter is made on every pass from controller, listener and activity;
        // changed(navigator) below compares it by equality, so whether the cached lambdas survive
        // a pass depends on how AuthRouter compares.
        val navigator = AuthRouter(controller, listener, activity)
        // Start destination of the graph: the host opens on the loading route.
        val loading = AuthRoute.AuthLoading()
        impl.startReplaceGroup(725136931)
        // The graph counts as stale when the host slot reads 4, or when bit 3 puts the host in
        // identity mode and its instance differs; the remoteConfig slot is read from dirty the
        // same way, (dirty and 0x1c00) == 2048 meaning slot 3 holds 4. The other inputs are
        // compared directly. listener is not among them; it reaches the graph only through the
        // navigator.
        val invalid = ((dirty and 0xe) == 4 || ((dirty and 8) != 0 && impl.changedInstance(host))) or
            impl.changedInstance(config) or impl.changedInstance(data) or impl.changedInstance(resources) or
            impl.changed(navigator) or impl.changedInstance(controller) or ((dirty and 0x1c00) == 2048) or
            impl.changedInstance(context) or impl.changedInstance(activity)
        // rememberedValue returns what this slot stored on the last pass, or
        // ComposerCompanion.empty on the first pass, which forces the builder to be created.
        var graph = impl.rememberedValue()
        val empty = ComposerCompanion.empty
        if (invalid || graph === empty) {
            // The builder captures config, data, resources, navigator, host, controller,
            // remoteConfig, context and activity; storing it with updateRememberedValue hands the
            // same Function1 to navHost until one of those inputs changes.
            graph = AuthGraphLambda(config, data, resources, navigator, host, controller, remoteConfig, context, activity, 2)
            impl.updateRememberedValue(graph)
        }
        val buildGraph = graph as Function1<*, *>
        impl.end(false)
        // The graph is attached to the controller with loading as start route and the same enter,
        // exit, pop-enter and pop-exit animations for every route.
        RouterSupport.navHost(
            controller, loading, null, null, null, RouteAnimations.enter, RouteAnimations.exit,
            RouteAnimations.popEnter, RouteAnimations.popExit, buildGraph, impl, 920125440, 1084
        )
        impl.startReplaceGroup(725565812)
        // The back callback depends only on controller, activity and navigator, so it is cached in
        // its own replace group, apart from the graph.
        val backInvalid = impl.changedInstance(controller) or impl.changedInstance(activity) or impl.changed(navigator)
        var back = impl.rememberedValue()
        if (backInvalid || back === empty) {
            back = com.vk.id.Function0Dispatcher(navigator, 7)
            impl.updateRememberedValue(back)
        }
        val onBack = back as Function0<*>
        impl.end(false)
        // Hands the cached callback to NavigationComponents.backHandler, so back presses reach the
        // navigator through the dispatcher lambda.
        NavigationComponents.backHandler(0, impl, onBack, false)
    }
    // endRestartGroup returns null when there is no scope to update; otherwise the lambda stored
    // in block calls this function again with the same arguments and the incoming changed, not
    // dirty, so the comparisons are redone on restart.
    impl.endRestartGroup()?.block = SixArgRecomposer(host, config, data, remoteConfig, listener, resources, changed, 10)
}

/**
 * Lays out the ESIA screen: a scaffold whose top bar calls onBack, a notification host fed from
 * effects, and a body that renders state and calls onAction.
 */
fun EsiaContent(
    state: EsiaUiState,
    effects: EventChannel,
    onBack: () -> Unit,
    onAction: () -> Unit,
    composer: Composer,
    changed: Int
) {
    val impl = composer as ComposerImpl
    impl.startRestartGroup(2030687742)
    var dirty = changed
    if ((changed and 6) == 0) {
        dirty = (if (if ((changed and 8) == 0) impl.changed(state) else impl.changedInstance(state)) 4 else 2) or changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (impl.changedInstance(effects)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (impl.changedInstance(onBack)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (impl.changedInstance(onAction)) 2048 else 1024)
    }
    // 0x493 covers bit 0 and the low bit of the four slots; 1170 is 0x492, so skipping needs
    // state, effects, onBack and onAction all to read unchanged or static.
    if ((dirty and 0x493) == 1170 && impl.shouldSkip()) {
        impl.skipToGroupEnd()
    } else {
        impl.startReplaceGroup(552276099)
        // The notification queue is created on the first pass through
        // ComposeHelpers.rememberNotificationQueue and read back from the slot afterwards; the
        // host is then obtained for that queue.
        val remembered = impl.rememberedValue()
        val empty = ComposerCompanion.empty
        val queue = (if (remembered === empty) ComposeHelpers.rememberNotificationQueue(impl) else remembered) as NotificationQueue
        val host = ComposeHelpers.rememberNotificationHost(impl, queue, impl, 552279671)
        val hostChanged = impl.changedInstance(host)
        var notify = impl.rememberedValue()
        // NotificationEffect is rebuilt only when the host instance changes, so the same handler
        // keeps receiving effects across passes.
        if (hostChanged || notify === empty) {
            notify = NotificationEffect(host, null, 16)
            impl.updateRememberedValue(notify)
        }
        val onEffect = notify as Function2<*, *, *>
        impl.end(false)
        // (dirty shr 3) and 0xe moves the effects slot from bits 4 to 6 down to slot 0 of
        // collectEffects, whose first argument is the channel; a slot value of 32 becomes 4.
        FlowEffects.collectEffects(effects, onEffect, impl, (dirty shr 3) and 0xe)
        // The scaffold modifier is the base modifier with window insets applied.
        val modifier = InsetModifiers.withInsets(BaseModifier.instance)
        // Each scaffold slot is wrapped by rememberLambda under its own fixed key; TopBarContent
        // carries onBack, and NotificationHostContent gets the same queue and host that the effect
        // handler writes through.
        val topBar = ComposableLambdas.rememberLambda(91372547, TopBarContent(15, onBack), impl)
        val notificationHost = ComposableLambdas.rememberLambda(1910538231, NotificationHostContent(queue, host, 16), impl)
        impl.startReplaceGroup(688974506)
        // The theme colours are read inside their own replace group; accent.background is passed
        // to the scaffold as its colour argument.
        val colors = impl.consume(ThemeLocals.colors) as AppColors
        impl.end(false)
        Scaffolds.scaffold(
            modifier, null, topBar, null, notificationHost, null, 0, false, null, 0.0f, 0L, 0L, 0L,
            colors.accent.background, 0L,
            ComposableLambdas.rememberLambda(-698399172, ScreenContentLambda(state, onAction, 9), impl),
            impl, 24960, 98282
        )
    }
    impl.endRestartGroup()?.block = FourArgRecomposer(state, effects, onBack, onAction, changed, 24)
}

/**
 * Same layout as EsiaContent for SberIdUiState: the top bar calls onBack, effects reach the
 * notification host, and the body renders state and calls onAction.
 */
fun SberIdContent(
    state: SberIdUiState,
    effects: EventChannel,
    onBack: () -> Unit,
    onAction: () -> Unit,
    composer: Composer,
    changed: Int
) {
    val impl = composer as ComposerImpl
    impl.startRestartGroup(1735677054)
    var dirty = changed
    if ((changed and 6) == 0) {
        dirty = (if (if ((changed and 8) == 0) impl.changed(state) else impl.changedInstance(state)) 4 else 2) or changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (impl.changedInstance(effects)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (impl.changedInstance(onBack)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (impl.changedInstance(onAction)) 2048 else 1024)
    }
    if ((dirty and 0x493) == 1170 && impl.shouldSkip()) {
        impl.skipToGroupEnd()
    } else {
        impl.startReplaceGroup(-545981019)
        val remembered = impl.rememberedValue()
        val empty = ComposerCompanion.empty
        val queue = (if (remembered === empty) ComposeHelpers.rememberNotificationQueue(impl) else remembered) as NotificationQueue
        val host = ComposeHelpers.rememberNotificationHost(impl, queue, impl, -545977447)
        val hostChanged = impl.changedInstance(host)
        var notify = impl.rememberedValue()
        if (hostChanged || notify === empty) {
            notify = NotificationEffect(host, null, 17)
            impl.updateRememberedValue(notify)
        }
        val onEffect = notify as Function2<*, *, *>
        impl.end(false)
        FlowEffects.collectEffects(effects, onEffect, impl, (dirty shr 3) and 0xe)
        val modifier = InsetModifiers.withInsets(BaseModifier.instance)
        val topBar = ComposableLambdas.rememberLambda(896329091, TopBarContent(16, onBack), impl)
        val notificationHost = ComposableLambdas.rememberLambda(-1910377097, NotificationHostContent(queue, host, 17), impl)
        impl.startReplaceGroup(688974506)
        val colors = impl.consume(ThemeLocals.colors) as AppColors
        impl.end(false)
        Scaffolds.scaffold(
            modifier, null, topBar, null, notificationHost, null, 0, false, null, 0.0f, 0L, 0L, 0L,
            colors.accent.background, 0L,
            ComposableLambdas.rememberLambda(2028775100, ScreenContentLambda(state, onAction, 10), impl),
            impl, 24960, 98282
        )
    }
    impl.endRestartGroup()?.block = FourArgRecomposer(state, effects, onBack, onAction, changed, 27)
}

/**
 * Three-parameter variant of the social-account scaffold: there is no action callback, so the body
 * is built from the VK ID state alone and the skip check covers three slots, 0x93 against 146,
 * that is 2 + 16 + 128.
 */
fun VkIdContent(
    state: VkIdUiState,
    effects: EventChannel,
    onBack: () -> Unit,
    composer: Composer,
    changed: Int
) {
    val impl = composer as ComposerImpl
    impl.startRestartGroup(-2131599182)
    var dirty = changed
    if ((changed and 6) == 0) {
        dirty = (if (if ((changed and 8) == 0) impl.changed(state) else impl.changedInstance(state)) 4 else 2) or changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (impl.changedInstance(effects)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (impl.changedInstance(onBack)) 256 else 128)
    }
    if ((dirty and 0x93) == 146 && impl.shouldSkip()) {
        impl.skipToGroupEnd()
    } else {
        impl.startReplaceGroup(-2097464457)
        val remembered = impl.rememberedValue()
        val empty = ComposerCompanion.empty
        val queue = (if (remembered === empty) ComposeHelpers.rememberNotificationQueue(impl) else remembered) as NotificationQueue
        val host = ComposeHelpers.rememberNotificationHost(impl, queue, impl, -2097460885)
        val hostChanged = impl.changedInstance(host)
        var notify = impl.rememberedValue()
        if (hostChanged || notify === empty) {
            notify = NotificationEffect(host, null, 18)
            impl.updateRememberedValue(notify)
        }
        val onEffect = notify as Function2<*, *, *>
        impl.end(false)
        FlowEffects.collectEffects(effects, onEffect, impl, (dirty shr 3) and 0xe)
        val modifier = InsetModifiers.withInsets(BaseModifier.instance)
        val topBar = ComposableLambdas.rememberLambda(-1860396809, TopBarContent(17, onBack), impl)
        val notificationHost = ComposableLambdas.rememberLambda(1952284139, NotificationHostContent(queue, host, 18), impl)
        impl.startReplaceGroup(688974506)
        val colors = impl.consume(ThemeLocals.colors) as AppColors
        impl.end(false)
        Scaffolds.scaffold(
            modifier, null, topBar, null, notificationHost, null, 0, false, null, 0.0f, 0L, 0L, 0L,
            colors.accent.background, 0L,
            ComposableLambdas.rememberLambda(986539632, VkIdContentLambda(state, 0), impl),
            impl, 24960, 98282
        )
    }
    impl.endRestartGroup()?.block = ThreeArgRecomposer(state, effects, onBack, changed, 14)
}

/**
 * Shows a dialog asking to reset the current process; the message is picked by ProcessType, the
 * title and action text come from string resources, and the two callbacks handle confirm and
 * dismiss.
 */
fun ResetProcessDialog(
    resources: ResourceProvider,
    type: ProcessType,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    composer: Composer,
    changed: Int
) {
    val impl = composer as ComposerImpl
    impl.startRestartGroup(-459879782)
    var dirty = changed
    if ((changed and 6) == 0) {
        dirty = (if (impl.changedInstance(resources)) 4 else 2) or changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (impl.changed(type)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (impl.changedInstance(onConfirm)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (impl.changedInstance(onDismiss)) 2048 else 1024)
    }
    if ((dirty and 0x493) == 1170 && impl.shouldSkip()) {
        impl.skipToGroupEnd()
    } else {
        val title = ComposeResources.string(impl, R.string.auth_reset_process_dialog_title)
        // The message is read through the context held by the ResourceProvider, while title and
        // action go through ComposeResources.
        val context = resources.context
        // ENROLLMENT and REGISTRATION share the enrollment message, LOGIN has its own, and every
        // other type gets the generic message.
        val message = when (type) {
            ProcessType.ENROLLMENT, ProcessType.REGISTRATION ->
                context.getString(R.string.auth_reset_process_dialog_message_enrollment)
            ProcessType.LOGIN -> context.getString(R.string.auth_reset_process_dialog_message_login)
            else -> context.getString(R.string.auth_reset_process_dialog_message_other)
        }
        // The flags move onConfirm's slot 0x380 left by 15 to 0x1c00000, the slot of argument 7,
        // and onDismiss's slot 0x1c00 left by 18 to 0x70000000, the slot of argument 9, where
        // alertDialog takes those callbacks.
        Dialogs.alertDialog(
            null, title, message, ComposeResources.string(impl, R.string.auth_reset_process_dialog_action), null,
            false, false, onConfirm, null, onDismiss, impl,
            ((dirty shl 15) and 0x1c00000) or ((dirty shl 18) and 0x70000000), 369
        )
    }
    impl.endRestartGroup()?.block = FourArgRecomposer(resources, type, onConfirm, onDismiss, changed, 28)
}

/**
 * Connects the WaitConfirmation store to WaitConfirmationContent: it gets the view model through a
 * factory made from dependencies, routes its effects through a handler that captures onBack, its
 * exceptions to FailureEffect, and shows the collected state, which starts from
 * dependencies.expireAt.
 */
fun WaitConfirmationScreen(
    dependencies: WaitConfirmationDependencies,
    container: ScreenContainer,
    onBack: () -> Unit,
    composer: Composer,
    changed: Int
) {
    val impl = composer as ComposerImpl
    impl.startRestartGroup(-475052611)
    var dirty = changed
    if ((changed and 6) == 0) {
        dirty = (if (impl.changedInstance(dependencies)) 4 else 2) or changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (impl.changed(container)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (impl.changedInstance(onBack)) 256 else 128)
    }
    if ((dirty and 0x93) == 146 && impl.shouldSkip()) {
        impl.skipToGroupEnd()
    } else {
        val context = impl.consume(LocalContext) as Context
        impl.startReplaceGroup(507654989)
        var remembered = impl.rememberedValue()
        val empty = ComposerCompanion.empty
        if (remembered === empty) {
            // The alerts channel is created once and kept in its slot; FailureEffect below
            // captures it.
            remembered = RouterSupport.channel(0, 7, null)
            impl.updateRememberedValue(remembered)
        }
        val alerts = remembered as EventChannel
        impl.end(false)
        impl.startReplaceGroup(507657072)
        val dependenciesChanged = impl.changedInstance(dependencies)
        var factoryInit = impl.rememberedValue()
        // The factory initializer is rebuilt only when the dependencies instance changes; it is
        // wrapped by Lazies.lazy, and its value is read when the view model is requested.
        if (dependenciesChanged || factoryInit === empty) {
            factoryInit = com.vk.id.Function0Dispatcher(dependencies, 8)
            impl.updateRememberedValue(factoryInit)
        }
        val createFactory = factoryInit as Function0<*>
        impl.end(false)
        val factory = Lazies.lazy(createFactory)
        impl.startReplaceGroup(1313786874)
        // A ViewModelStoreOwner must be present in composition; without one, Failures.illegalState
        // is called with the missing-local message before any content is composed.
        val owner = ViewModelStoreOwners.current(impl)
        if (owner == null) {
            Failures.illegalState("CompositionLocal LocalViewModelStoreOwner not present")
            return
        }
        val viewModelStore = owner.viewModelStore
        val factoryValue = factory.value as WaitConfirmationViewModelFactory
        // The view model is requested from the owner's store under the key "WaitConfirmation", so
        // every pass asks for the same entry.
        val viewModel = ViewModelProviderCompat(viewModelStore, factoryValue, 0).get("WaitConfirmation", StoreViewModel::class.java)
        impl.end(false)
        val store = viewModel as StoreViewModel
        val effects = store.effects
        impl.startReplaceGroup(507664478)
        // (dirty and 0x380) == 256 holds only when onBack's slot reads 4, meaning a different
        // onBack arrived; the effect handler is then rebuilt around it.
        val onBackChanged = (dirty and 0x380) == 256
        var effectHandler = impl.rememberedValue()
        if (onBackChanged || effectHandler === empty) {
            effectHandler = BackEffectLambda(onBack, null, 1)
            impl.updateRememberedValue(effectHandler)
        }
        val onEffect = effectHandler as Function2<*, *, *>
        impl.end(false)
        // Flags of 0 leave every argument of collectEffects uncertain, so it compares them itself.
        FlowEffects.collectEffects(effects, onEffect, impl, 0)
        val exceptions = store.exceptions
        impl.startReplaceGroup(507669129)
        val failureInvalid = impl.changedInstance(alerts) or impl.changedInstance(context)
        var failureHandler = impl.rememberedValue()
        if (failureInvalid || failureHandler === empty) {
            failureHandler = FailureEffect(alerts, context, null, 22)
            impl.updateRememberedValue(failureHandler)
        }
        val onFailure = failureHandler as Function2<*, *, *>
        impl.end(false)
        FlowEffects.collectEffects(exceptions, onFailure, impl, 0)
        val states = store.states
        // The initial value for collectState carries only the expiry time from dependencies.
        val initial = WaitConfirmationState(dependencies.expireAt)
        impl.startReplaceGroup(507677912)
        var mapper = impl.rememberedValue()
        if (mapper === empty) {
            // The mapper captures nothing, so it is created on the first pass and never rebuilt.
            mapper = StateMapperLambda(27)
            impl.updateRememberedValue(mapper)
        }
        val mapState = mapper as Function1<*, *>
        impl.end(false)
        // dirty and 0x3f0 passes the container (0x70) and onBack (0x380) slots through, since both
        // sit in the same argument positions of WaitConfirmationContent; slot 0 stays 0, so the
        // collected state is compared there.
        WaitConfirmationContent(
            FlowEffects.collectState(states, initial, mapState, impl, 384).value as WaitConfirmationState,
            container, onBack, impl, dirty and 0x3f0
        )
    }
    impl.endRestartGroup()?.block = ThreeArgRecomposer(dependencies, container, onBack, changed, 15)
}

/**
 * Shows the waiting screen inside container: a countdown to state.expireAt feeds a remembered
 * string state, and the body lambda reads it along with onBack.
 */
fun WaitConfirmationContent(
    state: WaitConfirmationState,
    container: ScreenContainer,
    onBack: () -> Unit,
    composer: Composer,
    changed: Int
) {
    val impl = composer as ComposerImpl
    impl.startRestartGroup(2092676004)
    var dirty = changed
    if ((changed and 6) == 0) {
        dirty = (if (impl.changedInstance(state)) 4 else 2) or changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (impl.changed(container)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (impl.changedInstance(onBack)) 256 else 128)
    }
    if ((dirty and 0x93) == 146 && impl.shouldSkip()) {
        impl.skipToGroupEnd()
    } else {
        val context = impl.consume(LocalContext) as Context
        impl.startReplaceGroup(721267152)
        var remembered = impl.rememberedValue()
        val empty = ComposerCompanion.empty
        if (remembered === empty) {
            // timerText starts as an empty string; the tick lambda below receives it together with
            // the context.
            remembered = androidx.compose.runtime.mutableStateOf("")
            impl.updateRememberedValue(remembered)
        }
        val timerText = remembered as MutableValue
        impl.end(false)
        impl.startReplaceGroup(721270074)
        val contextChanged = impl.changedInstance(context)
        var tick = impl.rememberedValue()
        // The tick lambda captures the context, so it is rebuilt when the context instance
        // changes.
        if (contextChanged || tick === empty) {
            tick = StateUpdateLambda(15, context, timerText)
            impl.updateRememberedValue(tick)
        }
        val onTick = tick as Function1<*, *>
        impl.end(false)
        // A CountdownTimer is created and started towards state.expireAt on each pass through this
        // body; onBack is its second callback, the position where ResendTimerButton passes its
        // finish callback.
        CountdownTimer(onTick, onBack, 0).start(state.expireAt)
        // ((dirty shr 3) and 0xe) moves the container slot to argument 0, 0xc00 marks the content
        // lambda at argument 3 static, and dirty and 0x380 leaves onBack at argument 2, where
        // containerScreen also takes it.
        NavigationComponents.containerScreen(
            container, null, onBack,
            ComposableLambdas.rememberLambda(-1777002561, ScreenContentLambda(onBack, timerText, 11), impl),
            impl, ((dirty shr 3) and 0xe) or 0xc00 or (dirty and 0x380)
        )
    }
    impl.endRestartGroup()?.block = ThreeArgRecomposer(state, container, onBack, changed, 16)
}

/**
 * Covers the available space with a centred circular progress indicator while visible is true;
 * with false it emits nothing, so hiding the overlay is recomposing with false.
 */
fun ProgressOverlay(visible: Boolean, composer: Composer, changed: Int) {
    val impl = composer as ComposerImpl
    impl.startRestartGroup(1587852494)
    // The visible flag is merged inline: when the caller left slot 0 unset it is compared, and
    // skipping needs the low two bits of the result to be 2, that is visible unchanged and bit 0
    // clear.
    if (((if ((changed and 6) == 0) (if (impl.changed(visible)) 4 else 2) or changed else changed) and 3) == 2 &&
        impl.shouldSkip()
    ) {
        impl.skipToGroupEnd()
    } else if (visible) {
        val modifier = SizeModifiers.fillMaxSize
        val measurePolicy = BoxPolicies.boxPolicy(Alignments.boxCenter, false)
        val keyHash = CompositionKeys.currentKeyHash(impl)
        val localMap = impl.currentLocalMap()
        val materialized = ModifierSupport.materialize(impl, modifier)
        val ops = NodeCompanion.ops
        val factory = NodeOps.factory
        // Emits one layout node: startReusableNode opens it, createNode runs on first insertion
        // and useNode reuses the existing node afterwards; the measure policy and composition
        // locals are applied, the composite key hash is written only on insertion or when it
        // differs from the stored one, and the materialized modifier is set last. end(true) closes
        // the node.
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(factory)
        } else {
            impl.useNode()
        }
        val setKeyHash = ComposeHelpers.applyLayoutState(ops, impl, measurePolicy, impl, localMap)
        if (impl.inserting || impl.rememberedValue() != keyHash) {
            ComposeHelpers.applyCompositeKeyHash(keyHash, impl, keyHash, setKeyHash)
        }
        NodeUpdater.set(impl, materialized, NodeOps.setModifier)
        impl.startReplaceGroup(688974506)
        val colors = impl.consume(ThemeLocals.colors) as AppColors
        impl.end(false)
        val color = colors.accent.primary
        // The indicator uses the theme's accent primary colour on the plain base modifier; the box
        // policy's centre alignment positions it.
        ProgressIndicators.circular(BaseModifier.instance, color, 0.0f, 0L, 0, impl, 6, 28)
        impl.end(true)
    }
    impl.endRestartGroup()?.block = BooleanArgRecomposer(visible, changed, 0)
}

/**
 * Connects a VK ID StoreViewModel to VkIdContent: effects go to VkIdEffectLambda with onResult,
 * exceptions go to FailureEffect with a remembered alerts channel, and states are collected
 * starting from VkIdUiState.initial.
 */
fun VkIdScreen(
    store: StoreViewModel,
    onResult: Function1<*, *>,
    onBack: () -> Unit,
    composer: Composer,
    changed: Int
) {
    val impl = composer as ComposerImpl
    impl.startRestartGroup(-821060820)
    var dirty = changed
    if ((changed and 6) == 0) {
        dirty = (if (impl.changedInstance(store)) 4 else 2) or changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (impl.changedInstance(onResult)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (impl.changedInstance(onBack)) 256 else 128)
    }
    if ((dirty and 0x93) == 146 && impl.shouldSkip()) {
        impl.skipToGroupEnd()
    } else {
        val context = impl.consume(LocalContext) as Context
        impl.startReplaceGroup(-1473826011)
        var remembered = impl.rememberedValue()
        val empty = ComposerCompanion.empty
        if (remembered === empty) {
            remembered = RouterSupport.channel(0, 7, null)
            impl.updateRememberedValue(remembered)
        }
        val alerts = remembered as EventChannel
        impl.end(false)
        val effects = store.effects
        impl.startReplaceGroup(-1473824013)
        // (dirty and 0x70) == 32 holds when onResult's slot reads 4, so the effect handler is
        // rebuilt only for a new onResult.
        val onResultChanged = (dirty and 0x70) == 32
        var effectHandler = impl.rememberedValue()
        if (onResultChanged || effectHandler === empty) {
            effectHandler = VkIdEffectLambda(onResult, null, 5)
            impl.updateRememberedValue(effectHandler)
        }
        val onEffect = effectHandler as Function2<*, *, *>
        impl.end(false)
        FlowEffects.collectEffects(effects, onEffect, impl, 0)
        val exceptions = store.exceptions
        impl.startReplaceGroup(-1473821439)
        val failureInvalid = impl.changedInstance(alerts) or impl.changedInstance(context)
        var failureHandler = impl.rememberedValue()
        if (failureInvalid || failureHandler === empty) {
            failureHandler = FailureEffect(alerts, context, null, 21)
            impl.updateRememberedValue(failureHandler)
        }
        val onFailure = failureHandler as Function2<*, *, *>
        impl.end(false)
        FlowEffects.collectEffects(exceptions, onFailure, impl, 0)
        val states = store.states
        impl.startReplaceGroup(-1473815600)
        var mapper = impl.rememberedValue()
        if (mapper === empty) {
            mapper = StateMapperLambda(24)
            impl.updateRememberedValue(mapper)
        }
        val mapState = mapper as Function1<*, *>
        impl.end(false)
        // The alerts channel given to FailureEffect is also VkIdContent's effects channel, which
        // it collects into its notification host; dirty and 0x380 passes onBack's slot through, as
        // onBack is the third argument of both functions.
        VkIdContent(
            FlowEffects.collectState(states, VkIdUiState.initial, mapState, impl, 432).value as VkIdUiState,
            alerts, onBack, impl, dirty and 0x380
        )
    }
    impl.endRestartGroup()?.block = StoreArgRecomposer(store, onResult, onBack, changed, 1)
}

/**
 * Full-screen status page shown while a Sber ID binding is pending: pending icon, Sber ID title,
 * the shared subtitle and an action button that calls onAction.
 */
fun SberIdWaitingContent(onAction: () -> Unit, composer: Composer, changed: Int) {
    val impl = composer as ComposerImpl
    impl.startRestartGroup(1275638507)
    var dirty = changed
    if ((changed and 6) == 0) {
        dirty = (if (impl.changedInstance(onAction)) 4 else 2) or changed
    }
    if ((dirty and 3) == 2 && impl.shouldSkip()) {
        impl.skipToGroupEnd()
    } else {
        // ((dirty shl 21) and 0x1c00000) moves onAction from slot 0 to argument 7 of statusScreen,
        // and or 6 marks the fixed fillMaxSize modifier at argument 0 static.
        StatusScreens.statusScreen(
            SizeModifiers.fillMaxSize,
            ComposeResources.painter(R.drawable.ic_pending_m, impl, 0),
            ComposeResources.string(impl, R.string.auth_bindind_sber_id_waiting_title),
            ComposeResources.string(impl, R.string.auth_bindind_social_account_waiting_subtitle),
            ComposeResources.string(impl, R.string.auth_bindind_social_account_waiting_action),
            false, false, onAction, impl, ((dirty shl 21) and 0x1c00000) or 6, 96
        )
    }
    impl.endRestartGroup()?.block = CallbackRecomposer(changed, 9, onAction)
}

/**
 * Walks the ContextWrapper chain until it reaches an Activity; a context that is neither an
 * Activity nor a wrapper ends the walk with null. tailrec turns the recursion into a loop, so long
 * wrapper chains do not grow the stack.
 */
tailrec fun Context.findActivity(): Activity? {
    return when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext.findActivity()
        else -> null
    }
}

/**
 * Wraps message in an ALERT BannerMessage and sends it through channel; it must run in a coroutine
 * because send suspends.
 */
suspend fun showAlert(channel: EventChannel, message: String) {
    channel.send(BannerMessage(BannerType.ALERT, message))
}

/**
 * Opens the e-mail client for [email]; reports an alert when no client is installed.
 */
suspend fun sendEmail(context: Context, email: String?, channel: EventChannel) {
    // listOfNotNull(null, null) is empty, and joinToString still writes its prefix, so the query
    // part adds a single "?" after the address.
    try {
        val uri = "mailto:" + email + listOfNotNull<String>(null, null).joinToString("&", "?")
        // SENDTO with a mailto URI asks only for apps that handle e-mail; when none resolves,
        // startActivity throws ActivityNotFoundException, caught below.
        context.startActivity(Intent("android.intent.action.SENDTO", Uri.parse(uri)))
    } catch (e: ActivityNotFoundException) {
        // The fallback text comes from resources and is sent as an ALERT banner, the same shape
        // showAlert builds.
        val message = context.getString(R.string.auth_error_no_email_client)
        channel.send(BannerMessage(BannerType.ALERT, message))
    }
}

/**
 * Runs block and returns its value, or logs the exception through ErrorLogger and returns null;
 * only Exception subclasses are caught, so Errors still propagate. A block that itself returns
 * null looks the same as a failure to the caller.
 */
fun <T> tryOrNull(block: () -> T): T? {
    return try {
        block()
    } catch (e: Exception) {
        ErrorLogger.log(e.message, e)
        null
    }
}

/**
 * Calls CommonUtils.delay(300L) before running block and returns block's result; an exception from
 * block propagates unchanged.
 */
suspend fun <T> withDelay(block: suspend () -> T): T {
    CommonUtils.delay(300L)
    return block()
}

/**
 * Decodes value with json using the companion's serializer wrapped by Serializers.nullable, so the
 * result may be null as well as a WrappedOffsetDateTime; it is returned typed as Any?.
 */
fun decodeWrappedDateTime(companion: WrappedOffsetDateTime.Companion, json: JsonFormat, value: String): Any? {
    return json.decode(value, Serializers.nullable(companion.serializer()))
}

/**
 * Concatenates BOARD, BRAND, DEVICE, DISPLAY, MANUFACTURER, MODEL and PRODUCT in that order with
 * nothing between them; the result depends only on these build constants, so it is the same on
 * every call on one device build.
 */
fun deviceFingerprint(): String {
    val board = Build.BOARD
    val brand = Build.BRAND
    val device = Build.DEVICE
    val display = Build.DISPLAY
    val manufacturer = Build.MANUFACTURER
    return "$board$brand$device$display$manufacturer${Build.MODEL}${Build.PRODUCT}"
}

fun sberIdRedirectUri(context: Context): String? {
    val scheme = context.getString(R.string.auth_sber_id_scheme)
    val host = context.getString(R.string.auth_sber_id_host)
    if (!scheme.isBlank() && !host.isBlank()) {
        return "$scheme://$host"
    }
    return null
}

/**
 * Same rule as sberIdRedirectUri for the ESIA scheme and host, read through the activity; a blank
 * value on either side gives null.
 */
fun esiaRedirectUri(activity: AppCompatActivity): String? {
    val scheme = activity.getString(R.string.auth_esia_scheme)
    val host = activity.getString(R.string.auth_esia_host)
    if (!scheme.isBlank() && !host.isBlank()) {
        return "$scheme://$host"
    }
    return null
}

/**
 * Draws a 1-thick divider in the primary border colour with start, top and bottom padding. Bits 1,
 * 2 and 4 of default mark start, top and bottom as not supplied; they then become 72, 4 and 4.
 */
fun SectionDivider(start: Float, top: Float, bottom: Float, composer: Composer, changed: Int, default: Int) {
    var startPadding = start
    var topPadding = top
    var bottomPadding = bottom
    val impl = composer as ComposerImpl
    impl.startRestartGroup(941283206)
    var dirty = changed
    if ((changed and 6) == 0) {
        // When a parameter's default bit is set, its slot is recorded as 2 without comparing,
        // since the passed value will be replaced.
        dirty = (if ((default and 1) == 0 && impl.changed(startPadding)) 4 else 2) or changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if ((default and 2) == 0 && impl.changed(topPadding)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if ((default and 4) == 0 && impl.changed(bottomPadding)) 256 else 128)
    }
    if ((dirty and 0x93) == 146 && impl.shouldSkip()) {
        impl.skipToGroupEnd()
    } else {
        // Defaults are resolved in their own group; when bit 0 of changed is set and the composer
        // reports the defaults as still valid, the group is skipped and the incoming values are
        // kept.
        impl.startDefaults()
        if ((changed and 1) != 0 && !impl.defaultsInvalid()) {
            impl.skipToGroupEnd()
        } else {
            // Each defaulted value is set separately, so default = 1 turns startPadding into 72
            // while top and bottom keep the caller's values.
            if ((default and 1) != 0) {
                impl.startReplaceGroup(-943981937)
                impl.consume(ThemeLocals.dimens) as Dimens
                impl.end(false)
                startPadding = 72.0f
            }
            if ((default and 2) != 0) {
                impl.startReplaceGroup(-943981937)
                impl.consume(ThemeLocals.dimens) as Dimens
                impl.end(false)
                topPadding = 4.0f
            }
            if ((default and 4) != 0) {
                impl.startReplaceGroup(-943981937)
                impl.consume(ThemeLocals.dimens) as Dimens
                impl.end(false)
                bottomPadding = 4.0f
            }
        }
        impl.endDefaults()
        // Only start, top and bottom are padded; the end padding stays 0.
        val modifier = UiSupport.paddingWithDefaults(BaseModifier.instance, startPadding, topPadding, 0.0f, bottomPadding, 4)
        impl.startReplaceGroup(688974506)
        val colors = impl.consume(ThemeLocals.colors) as AppColors
        impl.end(false)
        val color = colors.border.primary
        impl.startReplaceGroup(-943981937)
        impl.consume(ThemeLocals.dimens) as Dimens
        impl.end(false)
        Dividers.divider(1.0f, 0, 8, color, impl, modifier)
    }
    // The recomposer receives the resolved paddings together with the incoming default mask, so on
    // restart every defaulted value is replaced again by its fixed value.
    impl.endRestartGroup()?.block = DividerRecomposer(startPadding, topPadding, bottomPadding, changed, default)
}

/**
 * One row with a check icon and a label: checked draws the icon in the success colour and the text
 * in primary, unchecked draws both in the secondary text colour. The checked value is also exposed
 * through the semantics modifier.
 */
fun CheckItem(changed: Int, composer: Composer, modifier: Modifier?, text: String, checked: Boolean) {
    val impl = composer as ComposerImpl
    impl.startRestartGroup(2054880518)
    var dirty = changed
    if ((changed and 6) == 0) {
        dirty = (if (impl.changed(text)) 4 else 2) or changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (impl.changed(checked)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (impl.changed(modifier)) 256 else 128)
    }
    if ((dirty and 0x93) == 146 && impl.shouldSkip()) {
        impl.skipToGroupEnd()
    } else {
        impl.startReplaceGroup(121043528)
        // The semantics lambda is rebuilt only when the checked slot reads 4, that is (dirty and
        // 0x70) == 32.
        val checkedChanged = (dirty and 0x70) == 32
        var semantics = impl.rememberedValue()
        if (checkedChanged || semantics === ComposerCompanion.empty) {
            semantics = CheckedSemantics(checked)
            impl.updateRememberedValue(semantics)
        }
        val applySemantics = semantics as Function1<*, *>
        impl.end(false)
        val semanticsModifier = SemanticsModifiers.semantics(modifier, false, applySemantics)
        val verticalAlignment = Alignments.rowItemsAlignment
        // Children are placed in a row from the start, vertically aligned by rowItemsAlignment;
        // the semantics modifier goes on that row node.
        val measurePolicy = RowPolicies.rowPolicy(Arrangements.horizontalStart, verticalAlignment, impl, 48)
        val keyHash = CompositionKeys.currentKeyHash(impl)
        val localMap = impl.currentLocalMap()
        val materialized = ModifierSupport.materialize(impl, semanticsModifier)
        val ops = NodeCompanion.ops
        val factory = NodeOps.factory
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(factory)
        } else {
            impl.useNode()
        }
        val setKeyHash = ComposeHelpers.applyLayoutState(ops, impl, measurePolicy, impl, localMap)
        if (impl.inserting || impl.rememberedValue() != keyHash) {
            ComposeHelpers.applyCompositeKeyHash(keyHash, impl, keyHash, setKeyHash)
        }
        NodeUpdater.set(impl, materialized, NodeOps.setModifier)
        val painter = ComposeResources.painter(R.drawable.ic_apply_m, impl, 0)
        val iconColor: Long
        // Each branch opens its own replace group, so switching checked swaps the group instead of
        // reusing the other branch's slots; both close at the shared end(false) after the if.
        if (checked) {
            impl.startReplaceGroup(-541140332)
            iconColor = Theme.colors(impl).accent.success.icon
        } else {
            impl.startReplaceGroup(-541139056)
            iconColor = Theme.colors(impl).text.secondary
        }
        impl.end(false)
        Icons.icon(painter, null, iconColor, impl, 48, 4)
        Theme.dimens(impl)
        // The label gets a start padding of 8, separating it from the icon.
        val textModifier = UiSupport.paddingWithDefaults(BaseModifier.instance, 8.0f, 0.0f, 0.0f, 0.0f, 14)
        val style = Theme.typography(impl).body
        val textColor: Long
        if (checked) {
            impl.startReplaceGroup(-541131058)
            textColor = Theme.colors(impl).text.primary
        } else {
            impl.startReplaceGroup(-541129968)
            textColor = Theme.colors(impl).text.secondary
        }
        impl.end(false)
        // dirty and 0xe passes the text slot unchanged, as text is also the first argument of
        // Texts.text.
        Texts.text(text, textModifier, textColor, 0L, 0L, null, 0L, 0, false, 0, 0, null, style, impl, dirty and 0xe, 0, 65528)
        impl.end(true)
    }
    impl.endRestartGroup()?.block = CheckItemRecomposer(text, checked, modifier, changed)
}

/**
 * A 24-size hint icon in the accent primary colour that calls onClick when tapped while enabled;
 * it carries the test tag "HelpItemTestTags.helpButton".
 */
fun HelpButton(changed: Int, composer: Composer, onClick: () -> Unit, enabled: Boolean) {
    val impl = composer as ComposerImpl
    impl.startRestartGroup(-33717404)
    var dirty = changed
    if ((changed and 6) == 0) {
        dirty = (if (impl.changedInstance(onClick)) 4 else 2) or changed
    }
    // The enabled slot is merged inline; 0x13 against 18 means bit 0 clear and both onClick and
    // enabled reading unchanged or static.
    if (((if ((changed and 0x30) == 0) dirty or (if (impl.changed(enabled)) 32 else 16) else dirty) and 0x13) == 18 &&
        impl.shouldSkip()
    ) {
        impl.skipToGroupEnd()
    } else {
        val painter = ComposeResources.painter(R.drawable.ic_hint_m, impl, 0)
        impl.startReplaceGroup(-943981937)
        impl.consume(ThemeLocals.dimens) as Dimens
        impl.end(false)
        val modifier = SizeModifiers.size(BaseModifier.instance, 24.0f)
        impl.startReplaceGroup(1720298649)
        val remembered = impl.rememberedValue()
        // The interaction source is created once through InteractionSources.remember and read back
        // from the slot afterwards; the clickable modifier and its ripple share it.
        val interactionSource = (if (remembered === ComposerCompanion.empty) InteractionSources.remember(impl) else remembered) as InteractionSource
        impl.end(false)
        val clickModifier = ComposeUiExtensions.testTag(
            ClickModifiers.clickable(modifier, interactionSource, Ripples.ripple(6, false), enabled, null, onClick, 24),
            "HelpItemTestTags.helpButton"
        )
        impl.startReplaceGroup(688974506)
        val colors = impl.consume(ThemeLocals.colors) as AppColors
        impl.end(false)
        Icons.icon(painter, clickModifier, colors.accent.primary, impl, 48, 0)
    }
    impl.endRestartGroup()?.block = HelpButtonRecomposer(onClick, enabled, changed, 1)
}

/**
 * Scaffold for the QR auth success screen: effects appear through a notification host, the top bar
 * and the body both get onClose, and the body also gets config, which may be null.
 */
fun QrAuthSuccessContent(
    effects: EventChannel,
    config: QrAuthConfig?,
    onClose: () -> Unit,
    composer: Composer,
    changed: Int
) {
    val impl = composer as ComposerImpl
    impl.startRestartGroup(997123869)
    var dirty = changed
    if ((changed and 6) == 0) {
        dirty = (if (impl.changedInstance(effects)) 4 else 2) or changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (impl.changed(config)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (impl.changedInstance(onClose)) 256 else 128)
    }
    if ((dirty and 0x93) == 146 && impl.shouldSkip()) {
        impl.skipToGroupEnd()
    } else {
        impl.startReplaceGroup(2040353324)
        val remembered = impl.rememberedValue()
        val empty = ComposerCompanion.empty
        val queue = (if (remembered === empty) ComposeHelpers.rememberNotificationQueue(impl) else remembered) as NotificationQueue
        val host = ComposeHelpers.rememberNotificationHost(impl, queue, impl, 2040356896)
        val hostChanged = impl.changedInstance(host)
        var notify = impl.rememberedValue()
        if (hostChanged || notify === empty) {
            notify = NotificationEffect(host, null, 15)
            impl.updateRememberedValue(notify)
        }
        val onEffect = notify as Function2<*, *, *>
        impl.end(false)
        // dirty and 0xe passes the effects slot as is, since effects is the first argument here
        // and in collectEffects.
        FlowEffects.collectEffects(effects, onEffect, impl, dirty and 0xe)
        val modifier = InsetModifiers.withInsets(BaseModifier.instance)
        val topBar = ComposableLambdas.rememberLambda(-243613022, TopBarContent(14, onClose), impl)
        val notificationHost = ComposableLambdas.rememberLambda(880667798, NotificationHostContent(queue, host, 15), impl)
        impl.startReplaceGroup(688974506)
        val colors = impl.consume(ThemeLocals.colors) as AppColors
        impl.end(false)
        Scaffolds.scaffold(
            modifier, null, topBar, null, notificationHost, null, 0, false, null, 0.0f, 0L, 0L, 0L,
            colors.accent.background, 0L,
            ComposableLambdas.rememberLambda(334891099, ScreenContentLambda(onClose, config, 8), impl),
            impl, 24960, 98282
        )
    }
    impl.endRestartGroup()?.block = ThreeArgRecomposer(effects, config, onClose, changed, 13)
}

/**
 * Account counterpart of AuthNavigation: the graph starts at AuthRoute.PassportProfile built from
 * account, which may be null, and the router is an AccountAuthRouter.
 */
fun AccountNavigation(
    host: AccountHost?,
    config: Config,
    account: UserAccount?,
    data: ResultData,
    remoteConfig: RemoteConfig,
    listener: AccountRouterListener?,
    resources: ResourceProvider?,
    composer: Composer,
    changed: Int
) {
    val impl = composer as ComposerImpl
    impl.startRestartGroup(-682292325)
    var dirty = changed
    if ((changed and 6) == 0) {
        dirty = (if (if ((changed and 8) == 0) impl.changed(host) else impl.changedInstance(host)) 4 else 2) or changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (impl.changedInstance(config)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (impl.changedInstance(account)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (impl.changedInstance(data)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (impl.changed(remoteConfig)) 16384 else 8192)
    }
    if ((changed and 0x30000) == 0) {
        dirty = dirty or (if (if ((changed and 0x40000) == 0) impl.changed(listener) else impl.changedInstance(listener)) 131072 else 65536)
    }
    if ((changed and 0x180000) == 0) {
        dirty = dirty or (if (impl.changedInstance(resources)) 1048576 else 524288)
    }
    // Seven slots: 0x92493 keeps bit 0 and the low bit of each, and 599186 is 0x92492, so skipping
    // needs every argument to read unchanged or static.
    if ((dirty and 0x92493) == 599186 && impl.shouldSkip()) {
        impl.skipToGroupEnd()
    } else {
        val context = impl.consume(LocalContext) as Context
        val activity = impl.consume(ActivityLocals.localActivity) as Activity?
        val controller = NavigationRemember.rememberController(emptyArray<RouteNavigator>(), impl)
        val navigator = AccountAuthRouter(controller, listener, activity)
        // The start route is built from account on every pass.
        val profile = AuthRoute.PassportProfile(account)
        impl.startReplaceGroup(1405038150)
        val dataChanged = impl.changedInstance(data)
        // The graph is stale when the host slot reads 4 or, in identity mode, the host instance
        // differs; when data, config, resources, navigator, controller or context changes; or when
        // (dirty and 0xe000) == 16384, the remoteConfig slot reading 4. account, activity and
        // listener are not inputs of this check.
        val invalid = ((dirty and 0xe) == 4 || ((dirty and 8) != 0 && impl.changedInstance(host))) or dataChanged or
            impl.changedInstance(config) or ((dirty and 0xe000) == 16384) or impl.changedInstance(resources) or
            impl.changed(navigator) or impl.changedInstance(controller) or impl.changedInstance(context)
        var graph = impl.rememberedValue()
        val empty = ComposerCompanion.empty
        if (invalid || graph === empty) {
            val builder = AccountGraphLambda(config, remoteConfig, data, resources, navigator, controller, host, context, 2)
            impl.updateRememberedValue(builder)
            graph = builder
        }
        val buildGraph = graph as Function1<*, *>
        impl.end(false)
        RouterSupport.navHost(
            controller, profile, null, null, null, RouteAnimations.enter, RouteAnimations.exit,
            RouteAnimations.popEnter, RouteAnimations.popExit, buildGraph, impl, 920125440, 1084
        )
        impl.startReplaceGroup(1405460118)
        val controllerChanged = impl.changedInstance(controller)
        // The back callback is rebuilt for a new activity, controller or navigator; the activity
        // is an input only here.
        val backInvalid = impl.changedInstance(activity) or controllerChanged or impl.changed(navigator)
        var back = impl.rememberedValue()
        if (backInvalid || back === empty) {
            back = com.vk.id.Function0Dispatcher(navigator, 6)
            impl.updateRememberedValue(back)
        }
        val onBack = back as Function0<*>
        impl.end(false)
        NavigationComponents.backHandler(0, impl, onBack, false)
    }
    impl.endRestartGroup()?.block = SevenArgRecomposer(host, config, account, data, remoteConfig, listener, resources, changed, 9)
}

/**
 * Connects a Sber ID StoreViewModel to SberIdContent and, while a saveable flag is true, to
 * AllowAccessDialog titled dialogTitle. The effect handler receives onBack, the activity's intent,
 * context, alerts, the store, onResult and the dialog flag.
 */
fun SberIdScreen(
    store: StoreViewModel,
    dialogTitle: String?,
    onResult: Function1<*, *>,
    onBack: () -> Unit,
    composer: Composer,
    changed: Int
) {
    val impl = composer as ComposerImpl
    impl.startRestartGroup(-832091396)
    var dirty = changed
    if ((changed and 6) == 0) {
        dirty = (if (impl.changedInstance(store)) 4 else 2) or changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (impl.changed(dialogTitle)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (impl.changedInstance(onResult)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (impl.changedInstance(onBack)) 2048 else 1024)
    }
    if ((dirty and 0x493) == 1170 && impl.shouldSkip()) {
        impl.skipToGroupEnd()
    } else {
        val context = impl.consume(LocalContext) as Context
        impl.startReplaceGroup(-393499757)
        var remembered = impl.rememberedValue()
        val empty = ComposerCompanion.empty
        if (remembered === empty) {
            remembered = RouterSupport.channel(0, 7, null)
            impl.updateRememberedValue(remembered)
        }
        val alerts = remembered as EventChannel
        impl.end(false)
        // The intent comes from the activity found by unwrapping the context; with no activity it
        // is null, and the effect handler receives that null.
        val activity = context.findActivity()
        val intent = activity?.intent
        val args = emptyArray<Any>()
        impl.startReplaceGroup(-393495954)
        var initializer = impl.rememberedValue()
        if (initializer === empty) {
            initializer = DefaultValueLambda(10)
            impl.updateRememberedValue(initializer)
        }
        val initDialogShown = initializer as Function0<*>
        impl.end(false)
        // The dialog flag is stored with rememberSaveable and no keys, initialised by the
        // DefaultValueLambda cached above.
        val dialogShown = ComposeUiExtensions.rememberSaveable(args, null, initDialogShown, impl, 3072, 6) as MutableValue
        val effects = store.effects
        impl.startReplaceGroup(-393493379)
        // The handler is rebuilt when onBack's slot reads 4 ((dirty and 0x1c00) == 2048), when
        // onResult's does ((dirty and 0x380) == 256), or when the flag, intent, context, alerts or
        // store changes.
        val invalid = ((dirty and 0x1c00) == 2048) or impl.changed(dialogShown) or impl.changedInstance(intent) or
            impl.changedInstance(context) or impl.changedInstance(alerts) or impl.changedInstance(store) or
            ((dirty and 0x380) == 256)
        var effectHandler = impl.rememberedValue()
        if (invalid || effectHandler === empty) {
            val handler = SberIdEffectLambda(onBack, intent, context, alerts, store, onResult, dialogShown, null, 8)
            impl.updateRememberedValue(handler)
            effectHandler = handler
        }
        val onEffect = effectHandler as Function2<*, *, *>
        impl.end(false)
        FlowEffects.collectEffects(effects, onEffect, impl, 0)
        val exceptions = store.exceptions
        impl.startReplaceGroup(-393468113)
        val failureInvalid = impl.changedInstance(alerts) or impl.changedInstance(context)
        var failureHandler = impl.rememberedValue()
        if (failureInvalid || failureHandler === empty) {
            failureHandler = FailureEffect(alerts, context, null, 20)
            impl.updateRememberedValue(failureHandler)
        }
        val onFailure = failureHandler as Function2<*, *, *>
        impl.end(false)
        FlowEffects.collectEffects(exceptions, onFailure, impl, 0)
        val states = store.states
        impl.startReplaceGroup(-393462242)
        var mapper = impl.rememberedValue()
        if (mapper === empty) {
            mapper = StateMapperLambda(22)
            impl.updateRememberedValue(mapper)
        }
        val mapState = mapper as Function1<*, *>
        impl.end(false)
        // SberIdIdle.instance is the initial value given to collectState.
        val state = FlowEffects.collectState(states, SberIdIdle.instance, mapState, impl, 432).value as SberIdUiState
        impl.startReplaceGroup(-393458409)
        val storeChanged = impl.changedInstance(store)
        var action = impl.rememberedValue()
        if (storeChanged || action === empty) {
            action = StoreActionLambda(store, 7)
            impl.updateRememberedValue(action)
        }
        val onAction = action as () -> Unit
        impl.end(false)
        // dirty shr 3 realigns slots for the two callees: onBack moves from 0x1c00 to 0x380, its
        // slot in SberIdContent, and dialogTitle from 0x70 to 0xe, the title slot of
        // AllowAccessDialog; 2048 becomes 256 and 32 becomes 4.
        val shifted = dirty shr 3
        SberIdContent(state, alerts, onBack, onAction, impl, shifted and 0x380)
        // The dialog is composed only while the flag is true; its confirm, cancel and dismiss
        // callbacks are StoreActionLambda variants 8, 9 and 10 on the store, each cached until the
        // store instance changes.
        if (dialogShown.value as Boolean) {
            impl.startReplaceGroup(-393452481)
            val confirmInvalid = impl.changedInstance(store)
            var confirm = impl.rememberedValue()
            if (confirmInvalid || confirm === empty) {
                confirm = StoreActionLambda(store, 8)
                impl.updateRememberedValue(confirm)
            }
            val onConfirm = confirm as () -> Unit
            // nextGroupChangedInstance takes the next group's key and the store and decides
            // whether the cancel lambda is rebuilt; the dismiss lambda is checked the same way
            // below.
            val cancelInvalid = ComposeHelpers.nextGroupChangedInstance(impl, -393449087, store)
            var cancel = impl.rememberedValue()
            if (cancelInvalid || cancel === empty) {
                cancel = StoreActionLambda(store, 9)
                impl.updateRememberedValue(cancel)
            }
            val onCancel = cancel as () -> Unit
            val dismissInvalid = ComposeHelpers.nextGroupChangedInstance(impl, -393445599, store)
            var dismiss = impl.rememberedValue()
            if (dismissInvalid || dismiss === empty) {
                dismiss = StoreActionLambda(store, 10)
                impl.updateRememberedValue(dismiss)
            }
            val onDismiss = dismiss as () -> Unit
            impl.end(false)
            AllowAccessDialog(dialogTitle, onConfirm, onCancel, onDismiss, impl, shifted and 0xe)
        }
    }
    impl.endRestartGroup()?.block = FourArgRecomposer(store, dialogTitle, onResult, onBack, changed, 25)
}

/**
 * ESIA counterpart of SberIdScreen without the access dialog: effects go to EsiaEffectLambda with
 * onBack, the activity's intent, context, alerts, the store and onResult, and states are collected
 * starting from EsiaIdle.instance.
 */
fun EsiaScreen(
    store: StoreViewModel,
    onResult: Function1<*, *>,
    onBack: () -> Unit,
    composer: Composer,
    changed: Int
) {
    val impl = composer as ComposerImpl
    impl.startRestartGroup(195809814)
    var dirty = changed
    if ((changed and 6) == 0) {
        dirty = (if (impl.changedInstance(store)) 4 else 2) or changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (impl.changedInstance(onResult)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (impl.changedInstance(onBack)) 256 else 128)
    }
    if ((dirty and 0x93) == 146 && impl.shouldSkip()) {
        impl.skipToGroupEnd()
    } else {
        val context = impl.consume(LocalContext) as Context
        impl.startReplaceGroup(-1821210223)
        var remembered = impl.rememberedValue()
        val empty = ComposerCompanion.empty
        if (remembered === empty) {
            remembered = RouterSupport.channel(0, 7, null)
            impl.updateRememberedValue(remembered)
        }
        val alerts = remembered as EventChannel
        impl.end(false)
        val activity = context.findActivity()
        val intent: Intent?
        if (activity != null) {
            intent = activity.intent
        } else {
            intent = null
        }
        val effects = store.effects
        impl.startReplaceGroup(-1821206182)
        // onBackFlags serves twice: 256 means a new onBack and rebuilds the handler, and the same
        // bits become the changed value for EsiaContent, where onBack is also the third argument.
        val onBackFlags = dirty and 0x380
        val invalid = (onBackFlags == 256) or impl.changedInstance(intent) or impl.changedInstance(context) or
            // (dirty and 0x70) == 32 marks a new onResult.
            impl.changedInstance(alerts) or impl.changedInstance(store) or ((dirty and 0x70) == 32)
        var effectHandler = impl.rememberedValue()
        if (invalid || effectHandler === empty) {
            effectHandler = EsiaEffectLambda(onBack, intent, context, alerts, store, onResult, null)
            impl.updateRememberedValue(effectHandler)
        }
        val onEffect = effectHandler as Function2<*, *, *>
        impl.end(false)
        FlowEffects.collectEffects(effects, onEffect, impl, 0)
        val exceptions = store.exceptions
        impl.startReplaceGroup(-1821187891)
        val failureInvalid = impl.changedInstance(alerts) or impl.changedInstance(context)
        var failureHandler = impl.rememberedValue()
        if (failureInvalid || failureHandler === empty) {
            failureHandler = FailureEffect(alerts, context, null, 19)
            impl.updateRememberedValue(failureHandler)
        }
        val onFailure = failureHandler as Function2<*, *, *>
        impl.end(false)
        FlowEffects.collectEffects(exceptions, onFailure, impl, 0)
        val states = store.states
        impl.startReplaceGroup(-1821182148)
        var mapper = impl.rememberedValue()
        if (mapper === empty) {
            mapper = StateMapperLambda(19)
            impl.updateRememberedValue(mapper)
        }
        val mapState = mapper as Function1<*, *>
        impl.end(false)
        val state = FlowEffects.collectState(states, EsiaIdle.instance, mapState, impl, 432).value as EsiaUiState
        impl.startReplaceGroup(-1821178317)
        val storeChanged = impl.changedInstance(store)
        var action = impl.rememberedValue()
        if (storeChanged || action === empty) {
            // The content's action is a StoreActionLambda on the store, cached until the store
            // instance changes.
            action = StoreActionLambda(store, 6)
            impl.updateRememberedValue(action)
        }
        val onAction = action as () -> Unit
        impl.end(false)
        EsiaContent(state, alerts, onBack, onAction, impl, onBackFlags)
    }
    impl.endRestartGroup()?.block = StoreArgRecomposer(store, onResult, onBack, changed, 0)
}

/**
 * Full-size box tagged "VkIdScreenTestTags.progress" with a centred circular indicator in the
 * accent primary colour.
 */
fun VkIdProgress(composer: Composer, changed: Int) {
    val impl = composer as ComposerImpl
    impl.startRestartGroup(146226747)
    // With no parameters, skipping is possible only when changed is 0, which also keeps bit 0
    // clear.
    if (changed == 0 && impl.shouldSkip()) {
        impl.skipToGroupEnd()
    } else {
        val base = BaseModifier.instance
        val modifier = ComposeUiExtensions.testTag(base, "VkIdScreenTestTags.progress").then(SizeModifiers.fillMaxSize)
        val measurePolicy = BoxPolicies.boxPolicy(Alignments.boxCenter, false)
        val keyHash = CompositionKeys.currentKeyHash(impl)
        val localMap = impl.currentLocalMap()
        val materialized = ModifierSupport.materialize(impl, modifier)
        val ops = NodeCompanion.ops
        val factory = NodeOps.factory
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(factory)
        } else {
            impl.useNode()
        }
        val setKeyHash = ComposeHelpers.applyLayoutState(ops, impl, measurePolicy, impl, localMap)
        if (impl.inserting || impl.rememberedValue() != keyHash) {
            ComposeHelpers.applyCompositeKeyHash(keyHash, impl, keyHash, setKeyHash)
        }
        NodeUpdater.set(impl, materialized, NodeOps.setModifier)
        impl.startReplaceGroup(688974506)
        val colors = impl.consume(ThemeLocals.colors) as AppColors
        impl.end(false)
        ProgressIndicators.circular(base, colors.accent.primary, 0.0f, 0L, 0, impl, 6, 28)
        impl.end(true)
    }
    impl.endRestartGroup()?.block = NoArgRecomposer(changed, 7)
}

/**
 * Text button for resending a code: while time lies in the future it shows timerTextRes formatted
 * with the remaining time and ignores clicks; once time has passed it shows expiredTextRes and
 * becomes clickable if enabled is also true.
 */
fun ResendTimerButton(
    modifier: Modifier,
    expiredTextRes: Int,
    timerTextRes: Int,
    time: OffsetDateTime,
    enabled: Boolean,
    onClick: () -> Unit,
    composer: Composer,
    changed: Int
) {
    val impl = composer as ComposerImpl
    impl.startRestartGroup(-1591286947)
    var dirty = changed
    if ((changed and 6) == 0) {
        dirty = (if (impl.changed(modifier)) 4 else 2) or changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (impl.changed(expiredTextRes)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (impl.changed(timerTextRes)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (impl.changedInstance(time)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (impl.changed(enabled)) 16384 else 8192)
    }
    // The onClick slot is merged inline before the six-slot check, 0x12493 against 74898, the same
    // test as in AuthNavigation.
    if (((if ((changed and 0x30000) == 0) dirty or (if (impl.changedInstance(onClick)) 131072 else 65536) else dirty) and 0x12493) == 74898 &&
        impl.shouldSkip()
    ) {
        impl.skipToGroupEnd()
    } else {
        // The formatter prints only minutes and seconds, in UTC: a Date of 95,000 ms after the
        // epoch gives "01:35" whatever the device time zone, and 3,700,000 ms gives "01:40"
        // because hours are not printed.
        val format = SimpleDateFormat("mm:ss", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("UTC") }
        impl.startReplaceGroup(576889883)
        var remembered = impl.rememberedValue()
        val empty = ComposerCompanion.empty
        if (remembered === empty) {
            remembered = androidx.compose.runtime.mutableStateOf("")
            impl.updateRememberedValue(remembered)
        }
        // remainingText starts empty and is handed with the formatter to the tick lambda; expired
        // starts false and is handed to the finish lambda.
        val remainingText = remembered as MutableValue
        var expiredValue = com.appsflyer.internal.e.e(576892490, impl, false)
        if (expiredValue === empty) {
            expiredValue = androidx.compose.runtime.mutableStateOf(false)
            impl.updateRememberedValue(expiredValue)
        }
        val expired = expiredValue as MutableValue
        impl.end(false)
        impl.startReplaceGroup(576895457)
        val formatChanged = impl.changedInstance(format)
        var tick = impl.rememberedValue()
        if (formatChanged || tick === empty) {
            tick = StateUpdateLambda(13, remainingText, format)
            impl.updateRememberedValue(tick)
        }
        val onTick = tick as Function1<*, *>
        var finish = com.appsflyer.internal.e.e(576898300, impl, false)
        if (finish === empty) {
            finish = StateSetterLambda(expired, 28)
            impl.updateRememberedValue(finish)
        }
        val onFinish = finish as Function0<*>
        impl.end(false)
        // The timer is started towards time on each pass through this body, with onTick and
        // onFinish as its callbacks.
        CountdownTimer(onTick, onFinish, 0).start(time)
        // expired is also set from the clock on every pass, so a button composed after time has
        // passed shows the expired text at once; time one minute in the past gives true.
        expired.value = time.isBefore(OffsetDateTime.now())
        val text: String
        if (expired.value as Boolean) {
            impl.startReplaceGroup(704186872)
            text = ComposeResources.string(impl, expiredTextRes)
            impl.end(false)
        } else {
            impl.startReplaceGroup(704239045)
            // While not expired, remainingText is the single format argument of timerTextRes.
            text = ComposeResources.formattedString(timerTextRes, arrayOf<Any?>(remainingText.value), impl)
            impl.end(false)
        }
        Theme.dimens(impl)
        // Clipping to 8-rounded corners comes before the click modifier, so the ripple stays
        // inside the rounded shape.
        val clipped = ClipModifiers.clip(modifier, CornerShapes.rounded(8.0f))
        impl.startReplaceGroup(576913987)
        val source = impl.rememberedValue()
        val interactionSource = (if (source === empty) InteractionSources.remember(impl) else source) as InteractionSource
        impl.end(false)
        // Clicks are enabled only when expired and enabled are both true; the same test chooses
        // the link colour below, otherwise the text is drawn in the disabled colour.
        val clickable = ClickModifiers.clickable(
            clipped, interactionSource, Ripples.ripple(6, true), (expired.value as Boolean) && enabled, null, onClick, 24
        )
        Theme.dimens(impl)
        Theme.dimens(impl)
        // The 8 and 12 symmetric padding lies inside the clickable modifier, so the padded area
        // also responds to taps.
        val padded = UiSupport.symmetricPadding(clickable, 8.0f, 12.0f)
        val style = Theme.typography(impl).bodySmall
        val color: Long
        if ((expired.value as Boolean) && enabled) {
            impl.startReplaceGroup(576931108)
            color = Theme.colors(impl).accent.link.text
        } else {
            impl.startReplaceGroup(576932227)
            color = Theme.colors(impl).text.disabled
        }
        impl.end(false)
        Texts.text(text, padded, color, 0L, 0L, TextAlignment(3), 0L, 0, false, 0, 0, null, style, impl, 0, 0, 65016)
    }
    impl.endRestartGroup()?.block = TimerButtonRecomposer(modifier, expiredTextRes, timerTextRes, time, enabled, onClick, changed, 0)
}

/**
 * A clickable column with a tertiary-coloured title, a row holding the subtitle and a forward
 * icon, and a secondary-border divider. highlighted enables the click and draws the subtitle in
 * primary colour; bit 1 of default replaces modifier with the base modifier and bit 8 makes
 * highlighted true.
 */
fun NavigationItem(
    modifier: Modifier?,
    title: String,
    subtitle: String,
    highlighted: Boolean,
    iconTint: Long,
    onClick: () -> Unit,
    composer: Composer,
    changed: Int,
    default: Int
) {
    var isHighlighted = highlighted
    var tint = iconTint
    val impl = composer as ComposerImpl
    impl.startRestartGroup(2106555920)
    // Slot 0 is forced to 6, so modifier counts as static and is never compared.
    var dirty = changed or 6
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (impl.changed(title)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (impl.changed(subtitle)) 256 else 128)
    }
    val highlightedDefault = default and 8
    if (highlightedDefault != 0) {
        // With highlighted defaulted, its slot is set to 6 without a comparison.
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (impl.changed(isHighlighted)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        // The iconTint slot is set to 8192, the unchanged code for slot 4, without comparing.
        dirty = dirty or 0x2000
    }
    if ((changed and 0x30000) == 0) {
        dirty = dirty or (if (impl.changedInstance(onClick)) 131072 else 65536)
    }
    val usedModifier: Modifier?
    if ((dirty and 0x12493) == 74898 && impl.shouldSkip()) {
        impl.skipToGroupEnd()
        usedModifier = modifier
    } else {
        impl.startDefaults()
        val base = BaseModifier.instance
        val adjusted: Int
        // When defaults are still valid the values from the call are kept; adjusted clears the
        // tint slot bits in both branches.
        if ((changed and 1) != 0 && !impl.defaultsInvalid()) {
            impl.skipToGroupEnd()
            adjusted = dirty and 0xe000.inv()
            usedModifier = modifier
        } else {
            isHighlighted = if (highlightedDefault != 0) true else isHighlighted
            impl.startReplaceGroup(688974506)
            val colors = impl.consume(ThemeLocals.colors) as AppColors
            impl.end(false)
            // In this branch the tint is set to the theme's accent primary colour.
            tint = colors.accent.primary
            adjusted = dirty and 0xe000.inv()
            usedModifier = if ((default and 1) != 0) base else modifier
        }
        impl.endDefaults()
        impl.startReplaceGroup(-2054187892)
        val source = impl.rememberedValue()
        val interactionSource = (if (source === ComposerCompanion.empty) InteractionSources.remember(impl) else source) as InteractionSource
        impl.end(false)
        // The click is enabled by isHighlighted, so a non-highlighted item is drawn but ignores
        // taps.
        val clickable = ClickModifiers.clickable(usedModifier, interactionSource, Ripples.ripple(7, false), isHighlighted, null, onClick, 24)
        val columnPolicy = ColumnPolicies.columnPolicy(Arrangements.verticalTop, Alignments.columnStart, impl, 0)
        val keyHash = CompositionKeys.currentKeyHash(impl)
        val localMap = impl.currentLocalMap()
        val materialized = ModifierSupport.materialize(impl, clickable)
        val ops = NodeCompanion.ops
        val factory = NodeOps.factory
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(factory)
        } else {
            impl.useNode()
        }
        val setKeyHash = ComposeHelpers.applyLayoutState(ops, impl, columnPolicy, impl, localMap)
        if (impl.inserting || impl.rememberedValue() != keyHash) {
            ComposeHelpers.applyCompositeKeyHash(keyHash, impl, keyHash, setKeyHash)
        }
        val setModifier = NodeOps.setModifier
        NodeUpdater.set(impl, materialized, setModifier)
        val fullWidth = SizeModifiers.fillMaxWidth
        com.appsflyer.internal.e.q(impl, impl, impl)
        // The title fills the width with 16 padding at start, top and end; (adjusted shr 3) and
        // 0xe moves title's slot from 0x70 to the text's first argument.
        Texts.text(
            title, UiSupport.paddingWithDefaults(fullWidth, 16.0f, 16.0f, 16.0f, 0.0f, 8), 0L, 0L, 0L, null, 0L, 2, false, 1, 0, null,
            TextStyleSpec.copyWith(Theme.typography(impl).subtitle, Theme.colors(impl).text.tertiary, 0L, null, null, 0L, 0L, null, null, 16777214),
            impl, (adjusted shr 3) and 0xe, 3120, 55292
        )
        val rowPolicy = RowPolicies.rowPolicy(Arrangements.horizontalStart, Alignments.rowTopAlignment, impl, 0)
        val rowKeyHash = CompositionKeys.currentKeyHash(impl)
        val rowLocalMap = impl.currentLocalMap()
        val rowModifier = ModifierSupport.materialize(impl, base)
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(factory)
        } else {
            impl.useNode()
        }
        val rowSetKeyHash = ComposeHelpers.applyLayoutState(ops, impl, rowPolicy, impl, rowLocalMap)
        if (impl.inserting || impl.rememberedValue() != rowKeyHash) {
            ComposeHelpers.applyCompositeKeyHash(rowKeyHash, impl, rowKeyHash, rowSetKeyHash)
        }
        NodeUpdater.set(impl, rowModifier, setModifier)
        // Weight 1 with fill lets the subtitle take all the row width left after the icon.
        val weight = WeightModifier(1.0f, true)
        com.appsflyer.internal.e.q(impl, impl, impl)
        val subtitleModifier = UiSupport.paddingWithDefaults(weight, 16.0f, 4.0f, 16.0f, 0.0f, 8)
        val subtitleStyle = Theme.typography(impl).body
        val subtitleColor: Long
        if (isHighlighted) {
            impl.startReplaceGroup(-1230414422)
            subtitleColor = Theme.colors(impl).text.primary
        } else {
            impl.startReplaceGroup(-1230413336)
            subtitleColor = Theme.colors(impl).text.tertiary
        }
        impl.end(false)
        // (adjusted shr 6) and 0xe moves subtitle's slot from 0x380 to slot 0.
        Texts.text(
            subtitle, subtitleModifier, 0L, 0L, 0L, null, 0L, 2, false, 1, 0, null,
            TextStyleSpec.copyWith(subtitleStyle, subtitleColor, 0L, null, null, 0L, 0L, null, null, 16777214),
            impl, (adjusted shr 6) and 0xe, 3120, 55292
        )
        Theme.dimens(impl)
        // The icon gets 16 padding on its end and is aligned by iconAlignment inside the row.
        val iconPadding = UiSupport.paddingWithDefaults(base, 0.0f, 0.0f, 16.0f, 0.0f, 11)
        val iconAlignment = Alignments.iconAlignment
        val iconModifier = iconPadding.then(AlignModifier(iconAlignment))
        Icons.icon(
            ComposeResources.painter(ru.evtatia.sdk.guiCompose.R.drawable.ic_forward_m, impl, 0),
            iconModifier, tint, impl, 48, 0
        )
        // This end(true) closes the row node; the divider below belongs to the column, which the
        // final end(true) closes.
        impl.end(true)
        Theme.dimens(impl)
        Theme.dimens(impl)
        Theme.dimens(impl)
        Theme.dimens(impl)
        // The divider's padding is 16, 8, 16 and 8 around the base modifier.
        val dividerModifier = UiSupport.padding(base, 16.0f, 8.0f, 16.0f, 8.0f)
        Dividers.divider(1.0f, 384, 8, Theme.colors(impl).border.secondary, impl, dividerModifier)
        impl.end(true)
    }
    // The recomposer gets the resolved modifier, isHighlighted and tint together with the incoming
    // changed and default.
    impl.endRestartGroup()?.block = NavigationItemRecomposer(usedModifier, title, subtitle, isHighlighted, tint, onClick, changed, default)
}

/**
 * A 40-size circular image loaded from source with ImageDefaults.placeholder, padded 8 at top and
 * bottom and 16 at the end, and aligned to the top of a row through RowScopeImpl.instance.
 */
fun RoundImage(source: String?, composer: Composer, changed: Int) {
    val impl = composer as ComposerImpl
    impl.startRestartGroup(-1483310253)
    // The row scope is compared as if it were argument 0, so source occupies slot 1.
    val rowScope = RowScopeImpl.instance
    var dirty = changed
    if ((changed and 6) == 0) {
        dirty = (if (impl.changed(rowScope)) 4 else 2) or changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (impl.changed(source)) 32 else 16)
    }
    if ((dirty and 0x13) == 18 && impl.shouldSkip()) {
        impl.skipToGroupEnd()
    } else {
        com.appsflyer.internal.e.q(impl, impl, impl)
        val padded = UiSupport.paddingWithDefaults(BaseModifier.instance, 0.0f, 8.0f, 16.0f, 8.0f, 1)
        Theme.dimens(impl)
        val modifier = rowScope.align(
            ClipModifiers.clip(SizeModifiers.size(padded, 40.0f), CornerShapes.circle),
            Alignments.rowTopAlignment
        )
        val measurePolicy = BoxPolicies.boxPolicy(Alignments.boxTopStart, false)
        val keyHash = CompositionKeys.currentKeyHash(impl)
        val localMap = impl.currentLocalMap()
        val materialized = ModifierSupport.materialize(impl, modifier)
        val ops = NodeCompanion.ops
        val factory = NodeOps.factory
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(factory)
        } else {
            impl.useNode()
        }
        val setKeyHash = ComposeHelpers.applyLayoutState(ops, impl, measurePolicy, impl, localMap)
        if (impl.inserting || impl.rememberedValue() != keyHash) {
            ComposeHelpers.applyCompositeKeyHash(keyHash, impl, keyHash, setKeyHash)
        }
        NodeUpdater.set(impl, materialized, NodeOps.setModifier)
        // ((dirty shr 3) and 0xe) moves source's slot to argument 0, and 0x30 marks the null
        // second argument static.
        RemoteImages.image(source, null, ImageDefaults.placeholder, impl, ((dirty shr 3) and 0xe) or 0x30, 1020)
        impl.end(true)
    }
    impl.endRestartGroup()?.block = StringArgRecomposer(source, changed, 11)
}

/**
 * An outlined password field with a trailing eye icon: passwordVisible chooses between no
 * transformation with the show icon and PasswordTransformation with the hide icon; tapping the
 * icon calls onToggleVisibility, which may be null.
 */
fun PasswordField(
    value: String,
    modifier: Modifier?,
    label: String?,
    hint: String?,
    isError: Boolean,
    passwordVisible: Boolean,
    onValueChange: Function1<*, *>,
    onToggleVisibility: (() -> Unit)?,
    composer: Composer,
    changed: Int
) {
    val impl = composer as ComposerImpl
    impl.startRestartGroup(-1057106833)
    var dirty = changed
    if ((changed and 6) == 0) {
        dirty = (if (impl.changed(value)) 4 else 2) or changed
    }
    // Slots 2 and 5 hold no parameter of this function and are set to 6, so they never block
    // skipping; value, modifier, label, hint, isError, passwordVisible, onValueChange and
    // onToggleVisibility sit in slots 0, 1, 3, 4, 6, 7, 8 and 9.
    var dirtyMiddle = (if ((changed and 0x30) == 0) dirty or (if (impl.changed(modifier)) 32 else 16) else dirty) or 0x180
    if ((changed and 0xc00) == 0) {
        dirtyMiddle = dirtyMiddle or (if (impl.changed(label)) 2048 else 1024)
    }
    var dirtyAll = (if ((changed and 0x6000) == 0) dirtyMiddle or (if (impl.changed(hint)) 16384 else 8192) else dirtyMiddle) or 0x30000
    if ((changed and 0x180000) == 0) {
        dirtyAll = dirtyAll or (if (impl.changed(isError)) 1048576 else 524288)
    }
    if ((changed and 0xc00000) == 0) {
        dirtyAll = dirtyAll or (if (impl.changed(passwordVisible)) 8388608 else 4194304)
    }
    if ((changed and 0x6000000) == 0) {
        dirtyAll = dirtyAll or (if (impl.changedInstance(onValueChange)) 67108864 else 33554432)
    }
    if ((changed and 0x30000000) == 0) {
        dirtyAll = dirtyAll or (if (impl.changedInstance(onToggleVisibility)) 536870912 else 268435456)
    }
    // 0x12492493 keeps bit 0 and the low bit of all ten slots; 306783378 is 0x12492492, so every
    // slot must read unchanged or static.
    if ((dirtyAll and 0x12492493) == 306783378 && impl.shouldSkip()) {
        impl.skipToGroupEnd()
    } else {
        val keyboard = KeyboardSettings(7, 0, 123)
        // A new PasswordTransformation is made on each pass while the password is hidden.
        val transformation = if (passwordVisible) VisualTransformations.none else PasswordTransformation()
        val painter: Painter
        if (passwordVisible) {
            impl.startReplaceGroup(1094813737)
            painter = ComposeResources.painter(ru.evtatia.sdk.guiCompose.R.drawable.ic_show_m, impl, 0)
            impl.end(false)
        } else {
            impl.startReplaceGroup(1094888137)
            painter = ComposeResources.painter(ru.evtatia.sdk.guiCompose.R.drawable.ic_hide_m, impl, 0)
            impl.end(false)
        }
        impl.startReplaceGroup(1005153252)
        // The toggle lambda is rebuilt only when onToggleVisibility's slot, bits 28 to 30, reads
        // 4, which is 536870912.
        val toggleChanged = (dirtyAll and 0x70000000) == 536870912
        var toggle = impl.rememberedValue()
        val empty = ComposerCompanion.empty
        if (toggleChanged || toggle === empty) {
            toggle = ToggleVisibilityLambda(0, onToggleVisibility)
            impl.updateRememberedValue(toggle)
        }
        val onToggle = toggle as Function0<*>
        impl.end(false)
        impl.startReplaceGroup(1005155593)
        val valueFlags = dirtyAll and 0xe
        // The description lambda captures value and is rebuilt when value's slot reads 4.
        val valueChanged = valueFlags == 4
        var description = impl.rememberedValue()
        if (valueChanged || description === empty) {
            description = FieldDescriptionLambda(value, 0)
            impl.updateRememberedValue(description)
        }
        val describe = description as Function0<*>
        impl.end(false)
        val trailingIcon = TrailingIcon(painter, onToggle, describe)
        val shifted = dirtyAll shl 3
        // (dirtyAll shr 21) and 0x70 moves onValueChange from slot 8 to argument 1, value stays in
        // slot 0, and dirtyAll shl 3 moves modifier, label and hint one slot up to arguments 2, 4
        // and 5, where outlinedField takes them.
        TextFields.outlinedField(
            value, onValueChange, modifier, null, label, hint, trailingIcon, isError, null, transformation, keyboard, null,
            true, 0, impl,
            ((dirtyAll shr 21) and 0x70) or valueFlags or (shifted and 0x380) or (shifted and 0x1c00) or
                (shifted and 0xe000) or (shifted and 0x70000) or (shifted and 0x380000) or 0x1000000 or
                ((dirtyAll shl 6) and 0xe000000),
            24960, 42496
        )
    }
    impl.endRestartGroup()?.block = PasswordFieldRecomposer(value, modifier, label, hint, isError, passwordVisible, onValueChange, onToggleVisibility, changed)
}

/**
 * Two-button dialog asking to allow access: title may be null, message and button texts come from
 * resources, and confirm, cancel and dismiss each go to their own callback.
 */
fun AllowAccessDialog(
    title: String?,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
    onDismiss: () -> Unit,
    composer: Composer,
    changed: Int
) {
    val impl = composer as ComposerImpl
    impl.startRestartGroup(915218623)
    var dirty = changed
    if ((changed and 6) == 0) {
        dirty = (if (impl.changed(title)) 4 else 2) or changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (impl.changedInstance(onConfirm)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (impl.changedInstance(onCancel)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (impl.changedInstance(onDismiss)) 2048 else 1024)
    }
    if ((dirty and 0x493) == 1170 && impl.shouldSkip()) {
        impl.skipToGroupEnd()
    } else {
        val message = ComposeResources.string(impl, R.string.auth_allow_access_dialog_message)
        val ok = ComposeResources.string(impl, R.string.auth_loading_social_account_dialog_ok)
        val cancel = ComposeResources.string(impl, R.string.auth_loading_social_account_dialog_cancel)
        val shifted = dirty shl 18
        // ((dirty shl 3) and 0x70) moves title from slot 0 to argument 1, 0x30000 marks the
        // literal true at argument 5 static, and dirty shl 18 moves onConfirm, onCancel and
        // onDismiss from slots 1, 2 and 3 to arguments 7, 8 and 9; 0x70 becomes 0x1c00000.
        Dialogs.alertDialog(
            null, title, message, ok, cancel, true, false, onConfirm, onCancel, onDismiss, impl,
            ((dirty shl 3) and 0x70) or 0x30000 or (shifted and 0x1c00000) or (shifted and 0xe000000) or (shifted and 0x70000000),
            65
        )
    }
    impl.endRestartGroup()?.block = FourArgRecomposer(title, onConfirm, onCancel, onDismiss, changed, 26)
}

/**
 * ESIA counterpart of SberIdWaitingContent with the ESIA waiting title; onAction's slot is moved
 * to argument 7 of statusScreen in the same way.
 */
fun EsiaWaitingContent(onAction: () -> Unit, composer: Composer, changed: Int) {
    val impl = composer as ComposerImpl
    impl.startRestartGroup(1156738059)
    var dirty = changed
    if ((changed and 6) == 0) {
        dirty = (if (impl.changedInstance(onAction)) 4 else 2) or changed
    }
    if ((dirty and 3) == 2 && impl.shouldSkip()) {
        impl.skipToGroupEnd()
    } else {
        StatusScreens.statusScreen(
            SizeModifiers.fillMaxSize,
            ComposeResources.painter(R.drawable.ic_pending_m, impl, 0),
            ComposeResources.string(impl, R.string.auth_bindind_esia_waiting_title),
            ComposeResources.string(impl, R.string.auth_bindind_social_account_waiting_subtitle),
            ComposeResources.string(impl, R.string.auth_bindind_social_account_waiting_action),
            false, false, onAction, impl, ((dirty shl 21) and 0x1c00000) or 6, 96
        )
    }
    impl.endRestartGroup()?.block = CallbackRecomposer(changed, 8, onAction)
}

/**
 * The message whose HMAC, keyed with the caller's secret, is the associated data of BottomSheetAction's encrypted token
 * (its kind 2, which nothing in the tree builds). Its text is in no file or resource of the tree, so it has no value
 * here: reading it before something sets it throws.
 */
lateinit var macMessage: String

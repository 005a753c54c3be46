// SuccessScreen's SBP confirmation sheet (its screen, content and loading) and its information block: the payment
// details' store they show and kassa payments' compose helpers they
// draw with are lost.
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
import ru.fp.sdk.corext.AuthHost
import ru.fp.sdk.corext.EffectCollectorLambda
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
import ru.evtatia.sdk.auth.auxToken.impl.InfoBlockContent
import ru.evtatia.sdk.auth.auxToken.presentation.NoArgRecomposer
import ru.evtatia.sdk.auth.auxToken.presentation.StateSetterLambda
import ru.evtatia.sdk.auth.auxToken.presentation.ThreeArgRecomposer
import ru.evtatia.sdk.auth.confirmationHelp.presentation.ScreenContentLambda
import ru.evtatia.sdk.auth.password.enter.presentation.DefaultValueLambda
import ru.evtatia.sdk.auth.phone.confirm.impl.StateMapperLambda
import ru.evtatia.sdk.auth.phone.enter.presentation.FormattedStateMapper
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
import ru.evtatia.sdk.kassa.payments.confirmation.sberpay.PaymentDetailsViewModelFactory
import ru.evtatia.sdk.kassa.payments.errorFormatter.ErrorFormatter
import ru.evtatia.sdk.kassa.payments.ui.compose.CustomDimens
import ru.evtatia.sdk.kassa.payments.ui.compose.ErrorStateScreen
import ru.evtatia.sdk.kassa.payments.ui.compose.LoadingStateScreen
import ru.evtatia.sdk.kassa.payments.utils.compose.roundBottomSheetCorners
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
import unnamed.FiveArgRecomposer
import unnamed.FlowEffects
import unnamed.FourArgRecomposer
import unnamed.HelpButtonRecomposer
import unnamed.Icons
import unnamed.InfoBlockRecomposer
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
import unnamed.TwoArgRecomposer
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
 * Draws the SBP sheet for one state. When neither the state nor the effects changed, the body is
 * skipped. Otherwise it keeps a notification queue across recompositions, routes the effects
 * channel into a notification host, and lays out a scrollable top-start box. That box holds either
 * the loading body or the error screen. On exit it hands the composer a TwoArgRecomposer with the
 * same arguments, so the function can be run again.
 */
fun SbpConfirmationContent(state: SbpUiState, effects: EventChannel, composer: Composer, changed: Int) {
    val impl = composer as ComposerImpl
    impl.startRestartGroup(1261058531)
    var dirty = changed
    // The state's change bits (mask 6) are worked out only when the caller left them at zero. Bit
    // 8 switches the check to an instance comparison. The slot gets 4 when the state changed and 2
    // when it did not, OR'ed with the caller's bits. For example, changed=0 with an equal state
    // gives dirty=2.
    if ((changed and 6) == 0) {
        dirty = (if (if ((changed and 8) == 0) impl.changed(state) else impl.changedInstance(state)) 4 else 2) or changed
    }
    // The effects take the next slot: 32 when the instance changed, 16 when it did not.
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (impl.changedInstance(effects)) 32 else 16)
    }
    // Mask 0x13 covers both slots' changed bits and bit 0. A value of 18 (2+16) means both
    // arguments are unchanged. So dirty=18 can skip, while dirty=20 (state changed) always
    // recomposes. Skipping also needs the composer's own consent.
    if ((dirty and 0x13) == 18 && impl.shouldSkip()) {
        impl.skipToGroupEnd()
    } else {
        impl.startReplaceGroup(-1930196416)
        // The queue is created only on the first composition, when the remembered slot still holds
        // the empty marker. Later passes reuse it. end(false) closes the replace group opened just
        // before.
        var remembered = impl.rememberedValue()
        val empty = ComposerCompanion.empty
        if (remembered === empty) {
            remembered = NotificationQueue()
            impl.updateRememberedValue(remembered)
        }
        val queue = remembered as NotificationQueue
        impl.end(false)
        // The host is built around the remembered queue, so notifications survive recomposition.
        val host = UiSupport.rememberNotificationHost(queue, impl)
        impl.startReplaceGroup(-1930192460)
        val hostChanged = impl.changedInstance(host)
        var notify = impl.rememberedValue()
        // The notification handler wraps the host. It is rebuilt only when the host instance
        // changes, or on the first pass.
        if (hostChanged || notify === empty) {
            notify = NotificationEffect(host, null, 19)
            impl.updateRememberedValue(notify)
        }
        val onEffect = notify as Function2<*, *, *>
        impl.end(false)
        // (dirty shr 3) and 0xe moves the effects' bits into the first slot of the callee's mask.
        // For example, dirty=32 yields 4, which tells the callee the channel changed.
        FlowEffects.collectEffects(effects, onEffect, impl, (dirty shr 3) and 0xe)
        // The modifier chain is a vertical scroll with a remembered scroll state, then
        // wrap-content sizing, then the sheet's rounded bottom corners.
        val modifier = roundBottomSheetCorners(CommonUtils.wrapContent(
            ModifierSupport.verticalScroll(BaseModifier.instance, ScrollStates.remember(impl), null)
        ), impl, 0)
        val measurePolicy = BoxPolicies.boxPolicy(Alignments.boxTopStart, false)
        val keyHash = CompositionKeys.currentKeyHash(impl)
        val localMap = impl.currentLocalMap()
        val materialized = ModifierSupport.materialize(impl, modifier)
        val factory = NodeOps.factory
        // A new layout node is created only while inserting. On recomposition the existing node is
        // reused, and its measure policy, locals and modifier are set again.
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(factory)
        } else {
            impl.useNode()
        }
        NodeUpdater.set(impl, measurePolicy, NodeOps.setMeasurePolicy)
        NodeUpdater.set(impl, localMap, NodeOps.setLocalMap)
        val setKeyHash = NodeOps.setKeyHash
        // The composite key hash is written only on insertion, or when it differs from the
        // remembered one.
        if (impl.inserting || impl.rememberedValue() != keyHash) {
            LayoutNodes.applyCompositeKeyHash(keyHash, impl, keyHash, setKeyHash)
        }
        NodeUpdater.set(impl, materialized, NodeOps.setModifier)
        // Each branch has its own replace group. Switching between loading and error therefore
        // replaces the content instead of reusing the other branch's slots.
        if (state is SbpLoadingState) {
            impl.startReplaceGroup(-1718918578)
            SbpLoadingContent(impl, 0)
            impl.end(false)
        } else {
            if (state !is SbpErrorState) {
                throw com.appsflyer.internal.e.p(-1718920138, impl, false)
            }
            impl.startReplaceGroup(-1746792104)
            // The error screen spans the full width, its height capped at the bottom dialog's
            // maximum. It takes its title, text and action from the error state.
            val errorModifier = SizeModifiers.maxHeight(SizeModifiers.fillMaxWidth, CustomDimens.bottomDialogMaxHeight)
            val text = state.text
            ErrorStateScreen(errorModifier, 0, state.title, null, text, state.action, impl, 6, 10)
            impl.end(false)
        }
        // end(true) closes the node group that startReusableNode opened.
        impl.end(true)
    }
    // endRestartGroup returns null when nothing in the group can invalidate it. In that case no
    // restart block is set.
    impl.endRestartGroup()?.block = TwoArgRecomposer(state, effects, changed, 24)
}

/**
 * The loading body is a full-width box, no taller than the bottom dialog's maximum, with the
 * loading screen centred. It has no parameters, so it skips only when changed is 0 and the
 * composer allows it.
 */
fun SbpLoadingContent(composer: Composer, changed: Int) {
    val impl = composer as ComposerImpl
    impl.startRestartGroup(2128931924)
    if (changed == 0 && impl.shouldSkip()) {
        impl.skipToGroupEnd()
    } else {
        val modifier = SizeModifiers.maxHeight(SizeModifiers.fillMaxWidth, CustomDimens.bottomDialogMaxHeight)
        val measurePolicy = BoxPolicies.boxPolicy(Alignments.boxCenter, false)
        val keyHash = CompositionKeys.currentKeyHash(impl)
        val localMap = impl.currentLocalMap()
        val materialized = ModifierSupport.materialize(impl, modifier)
        val factory = NodeOps.factory
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(factory)
        } else {
            impl.useNode()
        }
        NodeUpdater.set(impl, measurePolicy, NodeOps.setMeasurePolicy)
        NodeUpdater.set(impl, localMap, NodeOps.setLocalMap)
        val setKeyHash = NodeOps.setKeyHash
        if (impl.inserting || impl.rememberedValue() != keyHash) {
            LayoutNodes.applyCompositeKeyHash(keyHash, impl, keyHash, setKeyHash)
        }
        NodeUpdater.set(impl, materialized, NodeOps.setModifier)
        LoadingStateScreen(null, impl, 0, 1)
        impl.end(true)
    }
    impl.endRestartGroup()?.block = NoArgRecomposer(changed, 8)
}

/**
 * Draws a coloured themed surface. Its content (InfoBlockContent) receives the click action,
 * description, title and items. Title, description and items each get two change bits: 32/16,
 * 256/128 and 2048/1024. The modifier's slot is always marked 6 by OR-ing it into changed.
 */
fun InfoBlock(
    modifier: Modifier?,
    title: String,
    description: String?,
    items: List<*>,
    onClick: (() -> Unit)?,
    clickable: Boolean,
    composer: Composer,
    changed: Int,
    default: Int
) {
    var action = onClick
    var enabled = clickable
    val impl = composer as ComposerImpl
    impl.startRestartGroup(1008791851)
    var dirty = changed or 6
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (impl.changed(title)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (impl.changed(description)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (impl.changedInstance(items)) 2048 else 1024)
    }
    // Bit 0x10 of default means the caller left onClick out. Its slot is then marked 0x6000, and a
    // DefaultValueLambda, remembered once, stands in for the action.
    val onClickDefault = default and 0x10
    if (onClickDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (impl.changedInstance(action)) 16384 else 8192)
    }
    val usedModifier: Modifier?
    val usedAction: (() -> Unit)?
    if (((dirty or 0x30000) and 0x12493) == 74898 && impl.shouldSkip()) {
        impl.skipToGroupEnd()
        usedModifier = modifier
        usedAction = action
    } else {
        // The default action is remembered in its own replace group, so the same instance is
        // passed on every recomposition.
        if (onClickDefault != 0) {
            impl.startReplaceGroup(-346104956)
            var remembered = impl.rememberedValue()
            if (remembered === ComposerCompanion.empty) {
                remembered = DefaultValueLambda(11)
                impl.updateRememberedValue(remembered)
            }
            action = remembered as () -> Unit
            impl.end(false)
        }
        // The content lambda is remembered under a fixed key. InfoBlockContent reads the current
        // action, description, title and items.
        StatusScreens.themedSurface(
            SurfaceStyle.Colored,
            ComposableLambdas.rememberLambda(-1688393634, InfoBlockContent(action, description, title, items), impl),
            impl, 54
        )
        val base = BaseModifier.instance
        enabled = true
        usedAction = action
        usedModifier = base
    }
    // The restart block replays the call with the values used in this pass, plus the original
    // changed and default masks.
    impl.endRestartGroup()?.block = InfoBlockRecomposer(usedModifier, title, description, items, usedAction, enabled, changed, default)
}

/**
 * Gets the payment-details store for paymentId and forwards its effects to onEffect and onBack. It
 * maps the store's states through FormattedStateMapper and draws them with SbpConfirmationContent.
 * The screen starts in the loading state and is given a remembered alert channel.
 */
fun SbpConfirmationScreen(
    onEffect: Function2<*, *, *>,
    onBack: () -> Unit,
    paymentId: String,
    errorFormatter: ErrorFormatter,
    dependencies: SbpConfirmationDependencies,
    composer: Composer,
    changed: Int
) {
    val impl = composer as ComposerImpl
    impl.startRestartGroup(903543604)
    var dirty = changed
    if ((changed and 6) == 0) {
        dirty = (if (impl.changedInstance(onEffect)) 4 else 2) or changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (impl.changedInstance(onBack)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (impl.changed(paymentId)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        // For errorFormatter and dependencies, bits 0x1000 and 0x8000 switch the check from
        // equality to instance comparison.
        dirty = dirty or (if (if ((changed and 0x1000) == 0) impl.changed(errorFormatter) else impl.changedInstance(errorFormatter)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (if ((changed and 0x8000) == 0) impl.changed(dependencies) else impl.changedInstance(dependencies)) 16384 else 8192)
    }
    // Mask 0x2493 with 9362 means all five argument slots carry their unchanged bit and bit 0 is
    // clear. Only then may the screen skip.
    if ((dirty and 0x2493) == 9362 && impl.shouldSkip()) {
        impl.skipToGroupEnd()
    } else {
        val context = impl.consume(LocalContext) as Context
        impl.startReplaceGroup(-1585782834)
        var remembered = impl.rememberedValue()
        val empty = ComposerCompanion.empty
        if (remembered === empty) {
            // The alert channel is created once and kept across recompositions.
            // SbpConfirmationContent collects its effects into the notification host.
            remembered = RouterSupport.channel(0, 7, null)
            impl.updateRememberedValue(remembered)
        }
        val alerts = remembered as EventChannel
        impl.end(false)
        impl.startReplaceGroup(-1162961104)
        // The view model lookup needs the current store owner.
        val owner = ViewModelStoreOwners.current(impl)
        if (owner == null) {
            Failures.illegalState("CompositionLocal LocalViewModelStoreOwner not present")
            return
        }
        val viewModelStore = owner.viewModelStore
        // The interactor comes from the dependencies' provider on each pass where the body runs.
        // The factory pairs it with the payment id.
        val interactor = dependencies.component.interactorProvider.get() as SbpInteractor
        val factory = PaymentDetailsViewModelFactory(interactor, paymentId)
        // The view model is looked up under the key "PaymentDetails" in the owner's store.
        val viewModel = YooKassaViewModelProvider(viewModelStore, factory).get("PaymentDetails", StoreViewModel::class.java)
        impl.end(false)
        val store = viewModel as StoreViewModel
        val effects = store.effects
        impl.startReplaceGroup(-1585775774)
        // (dirty and 0xe)==4 means onEffect changed, and (dirty and 0x70)==32 means onBack
        // changed. Either one rebuilds the effect handler, so it never calls stale callbacks.
        val callbacksChanged = ((dirty and 0xe) == 4) or ((dirty and 0x70) == 32)
        var effectHandler = impl.rememberedValue()
        if (callbacksChanged || effectHandler === empty) {
            effectHandler = EffectCollectorLambda(onEffect, onBack, null, 3)
            impl.updateRememberedValue(effectHandler)
        }
        val handleEffect = effectHandler as Function2<*, *, *>
        impl.end(false)
        // The store's effects reach onEffect and onBack through the remembered
        // EffectCollectorLambda.
        FlowEffects.collectEffects(effects, handleEffect, impl, 0)
        val states = store.states
        impl.startReplaceGroup(-1585761379)
        // The mapper is rebuilt when any of its inputs changes. For the formatter that is a 2048
        // in its slot, or the instance bit with a new instance. It also happens when the context
        // or store instance is new, or when the payment id changed (256 in mask 0x380).
        val mapperInvalid = ((dirty and 0x1c00) == 2048 || ((dirty and 0x1000) != 0 && impl.changedInstance(errorFormatter))) or
            impl.changedInstance(context) or impl.changedInstance(store) or ((dirty and 0x380) == 256)
        var mapper = impl.rememberedValue()
        if (mapperInvalid || mapper === empty) {
            val stateMapper = FormattedStateMapper(2, errorFormatter, context, store, paymentId)
            impl.updateRememberedValue(stateMapper)
            mapper = stateMapper
        }
        val mapState = mapper as Function1<*, *>
        impl.end(false)
        // State collection starts from SbpLoadingState.instance, so the loading body shows until
        // the store's first state has been mapped.
        SbpConfirmationContent(
            FlowEffects.collectState(states, SbpLoadingState.instance, mapState, impl, 48).value as SbpUiState,
            alerts, impl, 0
        )
    }
    // The restart block replays the screen with all five arguments and the caller's changed mask.
    impl.endRestartGroup()?.block = FiveArgRecomposer(onEffect, onBack, paymentId, errorFormatter, dependencies, changed, 16)
}

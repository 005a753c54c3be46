package ru.evtatia.sdk.auth.confirmationHelp.presentation

import ru.evtatia.sdk.auth.QrAuthConfig
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.api.model.RulesViolationFailure
import ru.evtatia.sdk.auth.net.utils.ComposeScreens
import ru.evtatia.sdk.auth.oauth.failure.presentation.OauthFailureState
import ru.evtatia.sdk.auth.passport.presentation.PassportActionLambda
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.ChangeEmailSuccessData
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.ChangePhoneSuccessData
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.InfoBottomSheetData
import ru.evtatia.sdk.auth.password.finish.presentation.PasswordFinishState
import ru.evtatia.sdk.auth.password.finish.presentation.PasswordFinishSuccessState
import ru.evtatia.sdk.auth.password.finish.presentation.PasswordFinishWaitingState
import ru.evtatia.sdk.auth.phone.countries.presentation.CountriesContent
import ru.evtatia.sdk.auth.qrAuth.failure.presentation.QrAuthFailureState
import ru.evtatia.sdk.kassa.payments.api.ComposeSupport
import ru.evtatia.sdk.kassa.payments.threeDS.ThreeDsComposables
import ru.evtatia.sdk.two_fa.confirmationHelp.presentation.ui.TwoFaConfirmationHelpContent
import ru.evtatia.sdk.two_fa.confirmationHelp.presentation.ui.TwoFaConfirmationHelpState
import ru.evtatia.sdk.two_fa.emailConfirm.presentation.ui.EmailConfirmContent
import ru.evtatia.sdk.two_fa.emailConfirm.presentation.ui.EmailConfirmState
import ru.evtatia.sdk.two_fa.smsConfirm.presentation.ui.SmsConfirmContent
import ru.evtatia.sdk.two_fa.smsConfirm.presentation.ui.SmsConfirmState
import unnamed.Alignments
import unnamed.AppTheme
import unnamed.Arrangements
import unnamed.BoxPolicies
import unnamed.Buttons
import unnamed.ColumnPolicies
import unnamed.ComposeHashes
import unnamed.ComposeNodeHelpers
import unnamed.ComposerEmpty
import unnamed.ContentPadding
import unnamed.CountryLists
import unnamed.EmptyModifier
import unnamed.FillModifiers
import unnamed.FunctionBase
import unnamed.LayoutWeight
import unnamed.LocalProviders
import unnamed.ModifierMaterializer
import unnamed.MutableValueState
import unnamed.NodeUpdaters
import unnamed.Paddings
import unnamed.Painters
import unnamed.ResultScreens
import unnamed.StringResources
import unnamed.TestTagModifiers
import unnamed.TextStyles
import unnamed.Texts
import unnamed.TopBars
import unnamed.TripleArgFunction
import unnamed.UiComposer
import unnamed.UiComposerImpl
import unnamed.UiNode
import unnamed.UiNodeCompanion
import unnamed.ValueState
import unnamed.WhenErrors
import unnamed.canSkip
import unnamed.currentLocalMap
import unnamed.endGroup

/**
 * Composable content of several auth and 2FA screens; [variant] selects the screen,
 * [target] holds its state and [callback] its action.
 */
@Suppress("UNCHECKED_CAST")
class ComposableContentLambda : TripleArgFunction {
    /**
     * Chooses which branch of invoke runs. Values 0 through 11 each have their own branch, and
     * every other value, negative or large, falls through to the final branch that draws the SMS
     * confirmation footer. The variant also fixes how target, callback and the scope argument are
     * cast, so a value paired with the wrong target type fails only when invoke runs.
     */
    @JvmField
    val variant: Int

    /**
     * State consumed by the selected branch. By variant it is cast to ConfirmationHelpState (0),
     * OauthFailureState (1), ChangeEmailSuccessData (2), ChangePhoneSuccessData (3),
     * InfoBottomSheetData (4), PasswordFinishState (5), CountriesContent (6), QrAuthFailureState
     * (7), QrAuthConfig (8), MutableValueState (9), TwoFaConfirmationHelpState (10),
     * EmailConfirmState (11) or SmsConfirmState (other). Variants 2, 3, 4, 7 and 9 use non-null
     * casts, so a null target throws ClassCastException there; the rest accept null.
     */
    @JvmField
    val target: Any?

    @JvmField
    val callback: FunctionBase?

    constructor(target: Any?, callback: FunctionBase?, variant: Int) {
        // Stores the three values unchanged. The callback is cast to () -> Unit by every branch
        // except variant 6, which casts it to a one-argument function, so the stored object must
        // match the arity its variant expects.
        this.variant = variant
        this.target = target
        this.callback = callback
    }

    /**
     * Same as the first constructor with the arguments in a different order. The cast to
     * FunctionBase? keeps a null function as null, but a non-null function that is not a
     * FunctionBase throws ClassCastException here, at construction rather than at invoke.
     */
    constructor(function: (() -> Unit)?, target: Any?, variant: Int) {
        this.variant = variant
        this.callback = function as FunctionBase?
        this.target = target
    }

    /**
     * Draws one screen section per call. composerArg is always cast to UiComposer and flags to
     * Number. scope is cast to ContentPadding only in variants 0, 1, 5, 7, 8 and 10 and is ignored
     * elsewhere. Each branch first decides whether it may skip, then either skips to the group end
     * or emits its nodes. The result is Unit, except that variants 1 and 5 return null on the path
     * that calls WhenErrors.throwNoBranch.
     */
    override fun invoke(scope: Any?, composerArg: Any?, flags: Any?): Any? {
        val variant = this.variant
        // These values are read once before dispatch and shared by the branches. Only variants 0
        // and 10 use the centered arrangement; 5, 7, 8 and 9 use the top one.
        val centerArrangement = Arrangements.center
        val topArrangement = Arrangements.top
        val emptyModifier = EmptyModifier.INSTANCE
        val callback = this.callback
        val target = this.target
        // Branches are selected by exact value. There is no range check, so an unknown variant
        // draws the SMS footer.
        return when (variant) {
            0 -> {
                val padding = scope as ContentPadding
                val composer = composerArg as UiComposer
                // Worked skip test for padded variants. If (flags and 6) is 0, the padding is
                // compared through composer.changed, and 4 is ORed in when it differs or 2 when it
                // is equal; otherwise flags is kept as it is. The result masked with 0x13 must
                // equal 18 to skip. With flags 16 and equal padding: 16 or 2 = 18, and 18 and 0x13
                // = 18, so the branch skips if canSkip allows it. With changed padding, 20 and
                // 0x13 = 16, so it draws. Flags 17 keep the low bit, and 19 never equals 18.
                val changed = (flags as Number).toInt()
                // Skip when the parameters did not change and the composer allows it
                if (((if ((changed and 6) == 0) changed or (if ((composer as UiComposerImpl).changed(padding)) 4 else 2) else changed) and 0x13) == 18
                    && (composer as UiComposerImpl).canSkip()
                ) {
                    // Skipping reads neither target nor callback, so a wrong target type goes
                    // unnoticed until the branch actually draws.
                    composer.skipToGroupEnd()
                } else {
                    // The column fills the available size and is inset by the padding passed in as
                    // scope.
                    val modifier = Paddings.withPadding(FillModifiers.fillSize, padding)
                    // The nullable cast lets a null state through. It then fails the type check
                    // below, and the column is emitted with no children.
                    val state = target as ConfirmationHelpState?
                    val onClose = callback as () -> Unit
                    // A column centered both vertically and horizontally. The trailing 6 is passed
                    // as given; the other column branches pass 0.
                    val measurePolicy = ColumnPolicies.columnMeasurePolicy(centerArrangement, Alignments.horizontalCenter, composer, 6)
                    // The key hash and local map are captured before the node starts, so they
                    // describe this position, and they are applied to the node below.
                    val keyHash = ComposeHashes.currentCompositeKeyHash(composer)
                    val composerImpl = composer as UiComposerImpl
                    val localMap = composerImpl.currentLocalMap()
                    val materialized = ModifierMaterializer.materialize(composer, modifier)
                    val nodeCompanion = UiNode.companion
                    val factory = UiNodeCompanion.nodeFactory
                    // Node setup order: start the node; create it through the factory on first
                    // insertion, otherwise reuse the existing one; then apply policy, locals, key
                    // hash and modifier. The setters need a current node, so they cannot move
                    // above this block.
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    // Applies the measure policy and local map to the node. It returns the setter
                    // that the key-hash update below uses.
                    val keyHashSetter = ComposeSupport.setPolicyAndLocals(nodeCompanion, composer, measurePolicy, composer, localMap)
                    // The key hash is written only on first insertion or when the remembered value
                    // differs from the current hash, so an unchanged position does not rewrite it
                    // on every recomposition.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        ComposeSupport.applyKeyHash(keyHash, keyHash, keyHashSetter, composer)
                    }
                    // The materialized modifier is set last, after the policy and locals.
                    NodeUpdaters.set(composer, materialized, UiNodeCompanion.setModifier)
                    // A replace group with a fixed key wraps the conditional child. It is closed
                    // by endGroup(false) below, so the slot layout stays balanced whether or not
                    // content is drawn.
                    composerImpl.startReplaceGroup(632507986)
                    // Only the content subtype draws anything. Every other state, including null,
                    // leaves the column empty.
                    if (state is ConfirmationHelpContentState) {
                        ComposeSupport.confirmationHelpContent(state, onClose, composer, 0)
                    }
                    composerImpl.endGroup(false)
                    // endGroup(true) closes the node opened by startReusableNode. In this class,
                    // each startReusableNode is matched by endGroup(true) and each
                    // startReplaceGroup by endGroup(false).
                    composerImpl.endGroup(true)
                }
                Unit
            }
            // Uses the same padded skip test and node setup as variant 0, but emits a box instead
            // of a column.
            1 -> {
                val padding = scope as ContentPadding
                val composer = composerArg as UiComposer
                val changed = (flags as Number).toInt()
                if (((if ((changed and 6) == 0) changed or (if ((composer as UiComposerImpl).changed(padding)) 4 else 2) else changed) and 0x13) == 18
                    && (composer as UiComposerImpl).canSkip()
                ) {
                    composer.skipToGroupEnd()
                } else {
                    // The padding is applied to the empty modifier rather than a fill modifier, so
                    // no fill modifier is added to the box.
                    val modifier = Paddings.withPadding(emptyModifier, padding)
                    val failureState = target as OauthFailureState?
                    val onClose = callback as () -> Unit
                    // A box measure policy with start alignment and false for its second argument.
                    // Unlike the column branches, the composer is not passed here.
                    val measurePolicy = BoxPolicies.boxMeasurePolicy(Alignments.startAlignment, false)
                    val keyHash = ComposeHashes.currentCompositeKeyHash(composer)
                    val composerImpl = composer as UiComposerImpl
                    val localMap = composerImpl.currentLocalMap()
                    val materialized = ModifierMaterializer.materialize(composer, modifier)
                    val nodeCompanion = UiNode.companion
                    val factory = UiNodeCompanion.nodeFactory
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    val keyHashSetter = ComposeSupport.setPolicyAndLocals(nodeCompanion, composer, measurePolicy, composer, localMap)
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        ComposeSupport.applyKeyHash(keyHash, keyHash, keyHashSetter, composer)
                    }
                    NodeUpdaters.set(composer, materialized, UiNodeCompanion.setModifier)
                    composerImpl.startReplaceGroup(-622312406)
                    // A null failure state is handed to WhenErrors.throwNoBranch, and invoke
                    // returns null on that path without closing the replace group or the node. Any
                    // non-null state takes the path below.
                    if (failureState == null) {
                        WhenErrors.throwNoBranch()
                        return null
                    }
                    // Only the close callback is forwarded. No field of the failure state is read,
                    // so every non-null OauthFailureState draws the same content.
                    ComposeScreens.oauthFailureContent(onClose, composer, 0)
                    composerImpl.endGroup(false)
                    composerImpl.endGroup(true)
                }
                Unit
            }
            2 -> {
                // The target is cast and email is read before the skip test, so a wrong target
                // type throws even on a call that would have skipped.
                val data = target as ChangeEmailSuccessData
                val email = data.email
                val composer = composerArg as UiComposer
                val changed = (flags as Number).toInt()
                // Unpadded skip test. Skipping needs bit 16 set and bit 1 clear, as (flags and
                // 0x11) == 16. For example, flags 16 may skip and flags 17 always draws.
                if ((changed and 0x11) == 16 && (composer as UiComposerImpl).canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    val composerImpl = composer as UiComposerImpl
                    // This group wraps the optional title, so the slots stay in order whether or
                    // not email is null.
                    composerImpl.startReplaceGroup(-2102072374)
                    // A null email omits only the title. The secondary text and the button are
                    // still drawn.
                    if (email != null) {
                        val titleModifier = TestTagModifiers.testTag(emptyModifier, "ChangeEmailSuccessBottomSheetTestTags.titleText")
                            .then(FillModifiers.fillWidth)
                        com.appsflyer.internal.h.n(composerImpl, composerImpl, composerImpl)
                        val paddedTitle = Paddings.sidesPaddingDefaults(titleModifier, 16.0f, 16.0f, 16.0f, 0.0f, 8)
                        val title: String
                        // isChange chooses between the change and add title resources. Both are
                        // formatted with the email as their only argument, so with isChange false
                        // the add title is shown with the email in it.
                        if (data.isChange) {
                            // Each title branch has its own group key, so flipping isChange
                            // replaces that group rather than reusing its slots.
                            composerImpl.startReplaceGroup(-1527488176)
                            title = StringResources.formatString(R.string.auth_change_email_success_title_change, arrayOf<Any?>(email), composerImpl)
                            composerImpl.endGroup(false)
                        } else {
                            composerImpl.startReplaceGroup(-1527363277)
                            title = StringResources.formatString(R.string.auth_change_email_success_title_add, arrayOf<Any?>(email), composerImpl)
                            composerImpl.endGroup(false)
                        }
                        // The title is drawn with the theme's titleText style. The other numeric
                        // arguments are passed through as given.
                        Texts.text(title, paddedTitle, 0L, 0L, 0L, 0L, 0, false, 0, 0, AppTheme.typography(composerImpl).titleText, composerImpl, 0, 65532)
                    }
                    composerImpl.endGroup(false)
                    val fillWidth = FillModifiers.fillWidth
                    AppTheme.dimens(composerImpl)
                    AppTheme.dimens(composerImpl)
                    AppTheme.dimens(composerImpl)
                    AppTheme.dimens(composerImpl)
                    val textModifier = Paddings.sidesPadding(fillWidth, 16.0f, 8.0f, 16.0f, 16.0f)
                    // The body text uses a copy of bodyText recolored with the theme's secondary
                    // text color, and is always drawn after the optional title.
                    Texts.text(
                        StringResources.getString(composerImpl, R.string.auth_change_email_success_text_add_marketing), textModifier, 0L, 0L, 0L, 0L, 0,
                        false, 0, 0,
                        TextStyles.copy(AppTheme.typography(composerImpl).bodyText, AppTheme.colors(composerImpl).text.secondary, 0L, null, null, 0L, 0L, null, null, 16777214), composerImpl,
                        0, 65532
                    )
                    com.appsflyer.internal.h.n(composerImpl, composerImpl, composerImpl)
                    val buttonModifier = Paddings.sidesPaddingDefaults(fillWidth, 16.0f, 0.0f, 16.0f, 16.0f, 2)
                    // The button runs the callback when clicked, so for this variant the callback
                    // must be a () -> Unit.
                    Buttons.primaryButton(
                        StringResources.getString(composerImpl, R.string.auth_change_phone_success_button), buttonModifier, false, false, callback as () -> Unit,
                        composerImpl, 0, 12
                    )
                }
                Unit
            }
            3 -> {
                // As in variant 2, the cast and the phone read happen before the skip test.
                val phone = (target as ChangePhoneSuccessData).phone
                val composer = composerArg as UiComposer
                val changed = (flags as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as UiComposerImpl).canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    val composerImpl = composer as UiComposerImpl
                    composerImpl.startReplaceGroup(1984041211)
                    // A null phone drops only the title. Unlike variant 2, there is a single title
                    // resource with no isChange choice, formatted with the phone.
                    if (phone != null) {
                        val titleModifier = TestTagModifiers.testTag(emptyModifier, "ChangePhoneSuccessBottomSheetTestTags.titleText")
                            .then(FillModifiers.fillWidth)
                        com.appsflyer.internal.h.n(composerImpl, composerImpl, composerImpl)
                        val paddedTitle = Paddings.sidesPaddingDefaults(titleModifier, 16.0f, 16.0f, 16.0f, 0.0f, 8)
                        Texts.text(
                            StringResources.formatString(R.string.auth_change_phone_success_title, arrayOf<Any?>(phone), composerImpl), paddedTitle, 0L, 0L,
                            0L, 0L, 0, false, 0, 0, AppTheme.typography(composerImpl).titleText, composerImpl, 0, 65532
                        )
                    }
                    composerImpl.endGroup(false)
                    val fillWidth = FillModifiers.fillWidth
                    AppTheme.dimens(composerImpl)
                    AppTheme.dimens(composerImpl)
                    AppTheme.dimens(composerImpl)
                    AppTheme.dimens(composerImpl)
                    val textModifier = Paddings.sidesPadding(fillWidth, 16.0f, 8.0f, 16.0f, 16.0f)
                    // The body text is always shown, with the same recolored bodyText style as in
                    // variant 2.
                    Texts.text(
                        StringResources.getString(composerImpl, R.string.auth_change_phone_success_text), textModifier, 0L, 0L, 0L, 0L, 0, false, 0, 0,
                        TextStyles.copy(AppTheme.typography(composerImpl).bodyText, AppTheme.colors(composerImpl).text.secondary, 0L, null, null, 0L, 0L, null, null, 16777214), composerImpl,
                        0, 65532
                    )
                    com.appsflyer.internal.h.n(composerImpl, composerImpl, composerImpl)
                    val buttonModifier = Paddings.sidesPaddingDefaults(fillWidth, 16.0f, 0.0f, 16.0f, 16.0f, 2)
                    // The callback is the button's click action and must be a () -> Unit.
                    Buttons.primaryButton(
                        StringResources.getString(composerImpl, R.string.auth_change_phone_success_button), buttonModifier, false, false, callback as () -> Unit,
                        composerImpl, 0, 12
                    )
                }
                Unit
            }
            4 -> {
                // A non-null cast, so a null target throws ClassCastException when this branch
                // runs.
                val data = target as InfoBottomSheetData
                val composer = composerArg as UiComposer
                val changed = (flags as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as UiComposerImpl).canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    val fillWidth = FillModifiers.fillWidth
                    AppTheme.dimens(composer)
                    val textModifier = Paddings.allPadding(fillWidth, 16.0f)
                    // The message and the button label both come from the data object, not from
                    // string resources, so the caller controls both texts.
                    Texts.text(data.text, textModifier, 0L, 0L, 0L, 0L, 0, false, 0, 0, AppTheme.typography(composer).titleText, composer, 0, 65532)
                    AppTheme.dimens(composer)
                    AppTheme.dimens(composer)
                    AppTheme.dimens(composer)
                    val buttonModifier = Paddings.sidesPaddingDefaults(fillWidth, 16.0f, 0.0f, 16.0f, 16.0f, 2)
                    // The callback runs on click; the button is drawn after the text with the same
                    // padding as the other sheets.
                    Buttons.primaryButton(data.buttonText, buttonModifier, false, false, callback as () -> Unit, composer, 0, 12)
                }
                Unit
            }
            5 -> {
                // Uses the same padded skip test and node setup as variant 0, with a top-arranged
                // column.
                val padding = scope as ContentPadding
                val composer = composerArg as UiComposer
                val changed = (flags as Number).toInt()
                if (((if ((changed and 6) == 0) changed or (if ((composer as UiComposerImpl).changed(padding)) 4 else 2) else changed) and 0x13) == 18
                    && (composer as UiComposerImpl).canSkip()
                ) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = Paddings.withPadding(FillModifiers.fillSize, padding)
                    // The nullable cast lets null through to the state check below, where it takes
                    // the throwNoBranch path.
                    val state = target as PasswordFinishState?
                    val onDone = callback as () -> Unit
                    val measurePolicy = ColumnPolicies.columnMeasurePolicy(topArrangement, Alignments.horizontalCenter, composer, 0)
                    val keyHash = ComposeHashes.currentCompositeKeyHash(composer)
                    val composerImpl = composer as UiComposerImpl
                    val localMap = composerImpl.currentLocalMap()
                    val materialized = ModifierMaterializer.materialize(composer, modifier)
                    val nodeCompanion = UiNode.companion
                    val factory = UiNodeCompanion.nodeFactory
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    val keyHashSetter = ComposeSupport.setPolicyAndLocals(nodeCompanion, composer, measurePolicy, composer, localMap)
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        ComposeSupport.applyKeyHash(keyHash, keyHash, keyHashSetter, composer)
                    }
                    NodeUpdaters.set(composer, materialized, UiNodeCompanion.setModifier)
                    composerImpl.startReplaceGroup(1219329671)
                    // The three cases: a success state draws the finish content with the callback
                    // as its action; a waiting state leaves the column empty; any other value,
                    // null included, goes to WhenErrors.throwNoBranch, and invoke returns null
                    // without closing its groups.
                    if (state is PasswordFinishSuccessState) {
                        // The 6 passed here is forwarded as given; the other children in this
                        // class mostly pass 0.
                        ComposeScreens.passwordFinishContent(onDone, composer, 6)
                    } else if (state !is PasswordFinishWaitingState) {
                        WhenErrors.throwNoBranch()
                        return null
                    }
                    composerImpl.endGroup(false)
                    composerImpl.endGroup(true)
                }
                Unit
            }
            6 -> {
                val composer = composerArg as UiComposer
                val changed = (flags as Number).toInt()
                // Both casts run before the skip test. The callback must be a one-argument
                // function, because the country list item click passes a value to it.
                val onCountrySelected = callback as (Any?) -> Unit
                val content = target as CountriesContent?
                if ((changed and 0x11) == 16 && (composer as UiComposerImpl).canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    // The top bar's title comes from the countries screen string resource; the
                    // other arguments are passed as given.
                    TopBars.topBar(0, 0, composer, null, StringResources.getString(composer, R.string.auth_phone_countries_screen_title))
                    val composerImpl = composer as UiComposerImpl
                    composerImpl.startReplaceGroup(-781721751)
                    // The stored click lambda is invalid when the content instance or the callback
                    // has changed. changedInstance is used for content and changed for the
                    // callback.
                    val invalid = composerImpl.changedInstance(content) or composerImpl.changed(onCountrySelected)
                    var remembered = composerImpl.rememberedValue()
                    // The lambda is rebuilt when invalid or when nothing is stored yet, which is
                    // the empty sentinel on first composition. Otherwise the stored lambda is
                    // reused, so the list receives the same instance across calls.
                    if (invalid || remembered === ComposerEmpty.empty) {
                        // PassportActionLambda is built with the content and the country callback,
                        // and the result is stored for later calls.
                        remembered = PassportActionLambda(4, content, onCountrySelected)
                        composerImpl.updateRememberedValue(remembered)
                    }
                    val onItemClick = remembered as (Any?) -> Unit
                    composerImpl.endGroup(false)
                    // Only the item click is supplied; the other parameters are null or false with
                    // the given mask.
                    CountryLists.countryList(null, null, null, null, null, null, false, onItemClick, composerImpl, 0, 255)
                }
                Unit
            }
            7 -> {
                val padding = scope as ContentPadding
                val composer = composerArg as UiComposer
                val changed = (flags as Number).toInt()
                if (((if ((changed and 6) == 0) changed or (if ((composer as UiComposerImpl).changed(padding)) 4 else 2) else changed) and 0x13) == 18
                    && (composer as UiComposerImpl).canSkip()
                ) {
                    composer.skipToGroupEnd()
                } else {
                    val fillSize = FillModifiers.fillSize
                    val modifier = Paddings.withPadding(fillSize, padding)
                    // A non-null cast, so a null target throws ClassCastException when this branch
                    // draws.
                    val state = target as QrAuthFailureState
                    val onRescan = callback as () -> Unit
                    // The outer column is top-arranged and centered horizontally. A fill-size box
                    // nested inside it centers the result content.
                    val columnPolicy = ColumnPolicies.columnMeasurePolicy(topArrangement, Alignments.horizontalCenter, composer, 0)
                    val keyHash = ComposeHashes.currentCompositeKeyHash(composer)
                    val composerImpl = composer as UiComposerImpl
                    val localMap = composerImpl.currentLocalMap()
                    val materialized = ModifierMaterializer.materialize(composer, modifier)
                    val nodeCompanion = UiNode.companion
                    val factory = UiNodeCompanion.nodeFactory
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    val keyHashSetter = ComposeSupport.setPolicyAndLocals(nodeCompanion, composer, columnPolicy, composer, localMap)
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        ComposeSupport.applyKeyHash(keyHash, keyHash, keyHashSetter, composer)
                    }
                    val setModifier = UiNodeCompanion.setModifier
                    NodeUpdaters.set(composer, materialized, setModifier)
                    // The second node is nested inside the column. It repeats the same
                    // create-or-reuse and setter sequence with its own key hash and locals, and it
                    // shares the node factory and modifier setter.
                    val boxPolicy = BoxPolicies.boxMeasurePolicy(Alignments.centerAlignment, false)
                    val boxKeyHash = ComposeHashes.currentCompositeKeyHash(composer)
                    val boxLocalMap = composerImpl.currentLocalMap()
                    val boxModifier = ModifierMaterializer.materialize(composer, fillSize)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    val boxKeyHashSetter = ComposeSupport.setPolicyAndLocals(nodeCompanion, composer, boxPolicy, composer, boxLocalMap)
                    if (composerImpl.inserting || composerImpl.rememberedValue() != boxKeyHash) {
                        ComposeSupport.applyKeyHash(boxKeyHash, boxKeyHash, boxKeyHashSetter, composer)
                    }
                    NodeUpdaters.set(composer, boxModifier, setModifier)
                    // Title choice: a null failure gives the canceled title, a
                    // RulesViolationFailure gives the time-out title, and any other failure gives
                    // the generic failure title.
                    val failure = state.failure
                    composerImpl.startReplaceGroup(-1635714163)
                    val title: String
                    if (failure == null) {
                        // Each title case has a distinct group key inside the outer group, so
                        // switching cases replaces the inner group.
                        composerImpl.startReplaceGroup(-517451776)
                        title = StringResources.getString(composer, R.string.auth_qr_failure_title_canceled)
                        composerImpl.endGroup(false)
                    } else if (failure is RulesViolationFailure) {
                        composerImpl.startReplaceGroup(-517448960)
                        title = StringResources.getString(composer, R.string.auth_qr_failure_title_time_out)
                        composerImpl.endGroup(false)
                    } else {
                        composerImpl.startReplaceGroup(-517446788)
                        title = StringResources.getString(composer, R.string.auth_qr_failure_title_fail)
                        composerImpl.endGroup(false)
                    }
                    composerImpl.endGroup(false)
                    val rescan = StringResources.getString(composer, R.string.auth_qr_failure_rescan)
                    // Subtitle choice: a null failure and a RulesViolationFailure both give the
                    // refresh subtitle, and any other failure gives the failure subtitle. For
                    // example, a RulesViolationFailure shows the time-out title with the refresh
                    // subtitle.
                    val subtitleFailure = state.failure
                    composerImpl.startReplaceGroup(1540503365)
                    val subtitle: String
                    if (subtitleFailure == null) {
                        composerImpl.startReplaceGroup(-1873074944)
                        subtitle = StringResources.getString(composer, R.string.auth_qr_failure_subtitle_refresh)
                        composerImpl.endGroup(false)
                    } else if (subtitleFailure is RulesViolationFailure) {
                        composerImpl.startReplaceGroup(-1873072064)
                        subtitle = StringResources.getString(composer, R.string.auth_qr_failure_subtitle_refresh)
                        composerImpl.endGroup(false)
                    } else {
                        composerImpl.startReplaceGroup(-1873069827)
                        subtitle = StringResources.getString(composer, R.string.auth_qr_failure_subtitle_fail)
                        composerImpl.endGroup(false)
                    }
                    composerImpl.endGroup(false)
                    // The result content gets the close icon, the chosen title and subtitle, the
                    // rescan label, and the callback as its action.
                    ResultScreens.resultContent(null, Painters.painterResource(R.drawable.ic_close_m, composer, 0), title, subtitle, rescan, false, false, onRescan, composer, 0, 97)
                    // The box is closed first and then the column, in the reverse order of
                    // opening.
                    composerImpl.endGroup(true)
                    composerImpl.endGroup(true)
                }
                Unit
            }
            8 -> {
                val padding = scope as ContentPadding
                val composer = composerArg as UiComposer
                val changed = (flags as Number).toInt()
                if (((if ((changed and 6) == 0) changed or (if ((composer as UiComposerImpl).changed(padding)) 4 else 2) else changed) and 0x13) == 18
                    && (composer as UiComposerImpl).canSkip()
                ) {
                    composer.skipToGroupEnd()
                } else {
                    val fillSize = FillModifiers.fillSize
                    val modifier = Paddings.withPadding(fillSize, padding)
                    val onOk = callback as () -> Unit
                    // The config may be null; it only supplies the optional subtitle.
                    val config = target as QrAuthConfig?
                    val horizontalAlignment = Alignments.horizontalCenter
                    val columnPolicy = ColumnPolicies.columnMeasurePolicy(topArrangement, horizontalAlignment, composer, 0)
                    val keyHash = ComposeHashes.currentCompositeKeyHash(composer)
                    val composerImpl = composer as UiComposerImpl
                    val localMap = composerImpl.currentLocalMap()
                    val materialized = ModifierMaterializer.materialize(composer, modifier)
                    val nodeCompanion = UiNode.companion
                    val factory = UiNodeCompanion.nodeFactory
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    val keyHashSetter = ComposeSupport.setPolicyAndLocals(nodeCompanion, composer, columnPolicy, composer, localMap)
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        ComposeSupport.applyKeyHash(keyHash, keyHash, keyHashSetter, composer)
                    }
                    val setModifier = UiNodeCompanion.setModifier
                    NodeUpdaters.set(composer, materialized, setModifier)
                    // The inner column is materialized from LayoutWeight(1.0, true) rather than a
                    // fill modifier, and it holds the result content while the button follows it
                    // in the outer column.
                    val weight = LayoutWeight(1.0f, true)
                    val innerPolicy = ColumnPolicies.columnMeasurePolicy(topArrangement, horizontalAlignment, composer, 0)
                    val innerKeyHash = ComposeHashes.currentCompositeKeyHash(composer)
                    val innerLocalMap = composerImpl.currentLocalMap()
                    val innerModifier = ModifierMaterializer.materialize(composer, weight)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    val innerKeyHashSetter = ComposeSupport.setPolicyAndLocals(nodeCompanion, composer, innerPolicy, composer, innerLocalMap)
                    if (composerImpl.inserting || composerImpl.rememberedValue() != innerKeyHash) {
                        ComposeSupport.applyKeyHash(innerKeyHash, innerKeyHash, innerKeyHashSetter, composer)
                    }
                    NodeUpdaters.set(composer, innerModifier, setModifier)
                    val title = StringResources.getString(composer, R.string.auth_qr_success_title)
                    val authQrSuccessSubtitle: String?
                    if (config != null) {
                        authQrSuccessSubtitle = config.authQrSuccessSubtitle
                    } else {
                        authQrSuccessSubtitle = null
                    }
                    composerImpl.startReplaceGroup(-1102683362)
                    val subtitle = authQrSuccessSubtitle ?: StringResources.getString(composer, R.string.auth_qr_success_subtitle)
                    composerImpl.endGroup(false)
                    // The success content gets the apply icon, with a null button label and a null
                    // action, so its only action is the separate button below.
                    ResultScreens.resultContent(fillSize, Painters.painterResource(R.drawable.ic_apply_m, composer, 0), title, subtitle, null, false, false, null, composer, 6, 240)
                    // This closes the inner weighted column. The button is then emitted as the
                    // next child of the outer column.
                    composerImpl.endGroup(true)
                    val fillWidth = FillModifiers.fillWidth
                    composerImpl.startReplaceGroup(-943981937)
                    val dimensKey = LocalProviders.dimens
                    // The dimens local is consumed here inside its own replace group; the three
                    // reads use the same key, and the result is not stored.
                    composerImpl.consume(dimensKey)
                    composerImpl.endGroup(false)
                    composerImpl.startReplaceGroup(-943981937)
                    composerImpl.consume(dimensKey)
                    composerImpl.endGroup(false)
                    composerImpl.startReplaceGroup(-943981937)
                    composerImpl.consume(dimensKey)
                    composerImpl.endGroup(false)
                    val buttonModifier = Paddings.sidesPaddingDefaults(fillWidth, 16.0f, 0.0f, 16.0f, 16.0f, 2)
                    // The OK button runs the callback, and endGroup(true) then closes the outer
                    // column.
                    Buttons.primaryButton(StringResources.getString(composer, R.string.auth_qr_success_ok), buttonModifier, false, false, onOk, composer, 0, 12)
                    composerImpl.endGroup(true)
                }
                Unit
            }
            9 -> {
                val composer = composerArg as UiComposer
                val changed = (flags as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as UiComposerImpl).canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    AppTheme.dimens(composer)
                    val modifier = Paddings.allPadding(emptyModifier, 16.0f)
                    // A non-null cast to MutableValueState. Its value must be a String when read
                    // below, or the cast there throws.
                    val timer: ValueState = target as MutableValueState
                    val measurePolicy = ColumnPolicies.columnMeasurePolicy(topArrangement, Alignments.horizontalCenter, composer, 0)
                    val keyHash = ComposeHashes.currentCompositeKeyHash(composer)
                    val composerImpl = composer as UiComposerImpl
                    val localMap = composerImpl.currentLocalMap()
                    val materialized = ModifierMaterializer.materialize(composer, modifier)
                    val nodeCompanion = UiNode.companion
                    val factory = UiNodeCompanion.nodeFactory
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    val keyHashSetter = ComposeSupport.setPolicyAndLocals(nodeCompanion, composer, measurePolicy, composer, localMap)
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        ComposeSupport.applyKeyHash(keyHash, keyHash, keyHashSetter, composer)
                    }
                    NodeUpdaters.set(composer, materialized, UiNodeCompanion.setModifier)
                    val fillWidth = FillModifiers.fillWidth
                    // The headline text fills the width. It passes 48 where the other texts in
                    // this class pass 0.
                    Texts.text(
                        StringResources.getString(composer, R.string.auth_wait_confirmation_title), fillWidth, 0L, 0L, 0L, 0L, 0, false, 0, 0,
                        AppTheme.typography(composer).headlineText, composer, 48, 65532
                    )
                    AppTheme.dimens(composer)
                    val contentModifier = Paddings.sidesPaddingDefaults(fillWidth, 0.0f, 16.0f, 0.0f, 0.0f, 13)
                    Texts.text(
                        StringResources.getString(composer, R.string.auth_wait_confirmation_content), contentModifier, 0L, 0L, 0L, 0L, 0, false, 0, 0,
                        AppTheme.typography(composer).bodyText, composer, 0, 65532
                    )
                    AppTheme.dimens(composer)
                    val timerModifier = Paddings.sidesPaddingDefaults(fillWidth, 0.0f, 48.0f, 0.0f, 0.0f, 13)
                    // The timer line formats the state's current value into the timer resource as
                    // its only argument.
                    Texts.text(
                        StringResources.formatString(R.string.auth_wait_confirmation_timer, arrayOf<Any?>(timer.value as String), composer),
                        timerModifier, 0L, 0L, 0L, 0L, 0, false, 0, 0, AppTheme.typography(composer).bodyText, composer, 0, 65532
                    )
                    // This closes the column. The confirm button is drawn after it, outside the
                    // column's 16-unit padding.
                    composerImpl.endGroup(true)
                    AppTheme.dimens(composer)
                    AppTheme.dimens(composer)
                    AppTheme.dimens(composer)
                    val buttonModifier = Paddings.sidesPaddingDefaults(fillWidth, 16.0f, 0.0f, 16.0f, 16.0f, 2)
                    // The callback runs on click and must be a () -> Unit.
                    Buttons.primaryButton(
                        StringResources.getString(composer, R.string.auth_wait_confirmation_ok), buttonModifier, false, false, callback as () -> Unit, composer, 0,
                        12
                    )
                }
                Unit
            }
            10 -> {
                val padding = scope as ContentPadding
                val composer = composerArg as UiComposer
                val changed = (flags as Number).toInt()
                if (((if ((changed and 6) == 0) changed or (if ((composer as UiComposerImpl).changed(padding)) 4 else 2) else changed) and 0x13) == 18
                    && (composer as UiComposerImpl).canSkip()
                ) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = Paddings.withPadding(FillModifiers.fillSize, padding)
                    val state = target as TwoFaConfirmationHelpState?
                    val onClose = callback as () -> Unit
                    // A column centered both ways, as in variant 0, but filled with the two-factor
                    // help content.
                    val measurePolicy = ColumnPolicies.columnMeasurePolicy(centerArrangement, Alignments.horizontalCenter, composer, 6)
                    val keyHash = ComposeHashes.currentCompositeKeyHash(composer)
                    val composerImpl = composer as UiComposerImpl
                    val localMap = composerImpl.currentLocalMap()
                    val materialized = ModifierMaterializer.materialize(composer, modifier)
                    // Unlike the other node branches, the measure policy and local map are set
                    // with separate NodeUpdaters calls. The key hash goes through
                    // ComposeNodeHelpers.updateCompositeKeyHash, under the same insert-or-changed
                    // condition.
                    val factory = UiNodeCompanion.nodeFactory
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    NodeUpdaters.set(composer, measurePolicy, UiNodeCompanion.setMeasurePolicy)
                    NodeUpdaters.set(composer, localMap, UiNodeCompanion.setLocalMap)
                    val keyHashSetter = UiNodeCompanion.setCompositeKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        ComposeNodeHelpers.updateCompositeKeyHash(keyHash, composerImpl, keyHash, keyHashSetter)
                    }
                    NodeUpdaters.set(composer, materialized, UiNodeCompanion.setModifier)
                    composerImpl.startReplaceGroup(-1220689458)
                    // Only the content subtype draws. Other states, including null, leave the
                    // column empty, and the groups are still closed below.
                    if (state is TwoFaConfirmationHelpContent) {
                        ThreeDsComposables.confirmationHelpContent(state, onClose, composer, 0)
                    }
                    composerImpl.endGroup(false)
                    composerImpl.endGroup(true)
                }
                Unit
            }
            11 -> {
                val composer = composerArg as UiComposer
                val changed = (flags as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as UiComposerImpl).canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    // The footer is drawn only for EmailConfirmContent. Its enabled flag is the
                    // inverse of inProgress, so it is disabled while a request is in progress, and
                    // any other state draws nothing.
                    val state = target as EmailConfirmState?
                    if (state is EmailConfirmContent) {
                        ThreeDsComposables.confirmFooter(0, composer, callback as () -> Unit, !state.inProgress)
                    }
                }
                Unit
            }
            else -> {
                val composer = composerArg as UiComposer
                val changed = (flags as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as UiComposerImpl).canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    // This is the SMS counterpart of variant 11. It is reached by any variant
                    // other than 0 through 11, draws the footer only for SmsConfirmContent, and
                    // disables it while inProgress is true.
                    val state = target as SmsConfirmState?
                    if (state is SmsConfirmContent) {
                        ThreeDsComposables.confirmFooter(0, composer, callback as () -> Unit, !state.inProgress)
                    }
                }
                Unit
            }
        }
    }
}

/*
 * Renders one of several composable screen or bottom-sheet bodies for authentication and
 * confirmation screens. The body is chosen by the integer caseIndex fixed at construction, and its
 * state object and click callback are read from the two captured fields. Each invoke call receives
 * the lambda's arguments untyped and casts them for its case: padding, composer and changed flags.
 * It then either skips to the group end, when the flags and the composer report nothing to redo,
 * or emits the body. Padding-based cases build a column or box node inset by the scaffold padding
 * and draw state-dependent content inside a replace group. Sheet cases emit title text, body text
 * and a primary button directly, so each node or group start has to stay paired with its end call
 * inside the same branch.
 */
package ru.evtatia.sdk.auth.confirmationHelp.presentation

import androidx.compose.runtime.Composer
import ru.evtatia.sdk.auth.QrAuthConfig
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.api.model.RulesViolationFailure
import ru.evtatia.sdk.kassa.payments.api.AuthScreensKt
import ru.evtatia.sdk.auth.oauth.failure.presentation.OAuthFailureState
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.ChangeEmailSuccessState
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.ChangePhoneSuccessState
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.MessageBottomSheetState
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.buttonText
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.isChange
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.text
import ru.evtatia.sdk.auth.password.finish.presentation.PasswordFinishFailureState
import ru.evtatia.sdk.auth.password.finish.presentation.PasswordFinishState
import ru.evtatia.sdk.auth.password.finish.presentation.PasswordFinishSuccessState
import ru.evtatia.sdk.auth.phone.countries.presentation.CountriesScreenState
import ru.evtatia.sdk.auth.qrAuth.failure.presentation.QrAuthFailureState
import ru.evtatia.sdk.auth.socialAccounts.SocialWaitingContents as SuccessScreenKt
import ru.evtatia.sdk.auth.socialAccounts.esia.presentation.EsiaState
import ru.evtatia.sdk.auth.socialAccounts.esia.presentation.EsiaSuccessState
import ru.evtatia.sdk.auth.socialAccounts.sberId.presentation.SberIdState
import ru.evtatia.sdk.auth.socialAccounts.sberId.presentation.SberIdSuccessState
import ru.evtatia.sdk.kassa.payments.api.NodeHelpers
import ru.evtatia.sdk.kassa.payments.unbind.impl.UnbindComposables
import ru.evtatia.sdk.two_fa.confirmationHelp.presentation.ui.ConfirmationHelpContent
import ru.evtatia.sdk.two_fa.confirmationHelp.presentation.ui.ConfirmationHelpScreen
import ru.evtatia.sdk.two_fa.emailConfirm.presentation.ui.EmailConfirmResendState
import ru.evtatia.sdk.two_fa.emailConfirm.presentation.ui.EmailConfirmScreen2
import ru.evtatia.sdk.two_fa.smsConfirm.presentation.ui.SmsConfirmResendState
import ru.evtatia.sdk.two_fa.smsConfirm.presentation.ui.SmsConfirmUiState
import unnamed.Alignments
import unnamed.Arrangements
import unnamed.BoxPolicies
import unnamed.ColumnPolicies
import unnamed.ComposeRenderer
import unnamed.ComposerCore
import unnamed.ComposerEmpty
import unnamed.ContentPadding
import unnamed.CountryClickLambda
import unnamed.CountryListComposables
import unnamed.Dimens
import unnamed.Errors
import unnamed.FunctionBase
import unnamed.ModifierCompanion
import unnamed.ModifierFactory
import unnamed.ModifierMaterializer
import unnamed.Paddings
import unnamed.PassportSheet
import unnamed.PollComposablesKt
import unnamed.PollEditor
import unnamed.Registry
import unnamed.ResourceResolversKt
import unnamed.SpacingLocals
import unnamed.StatusScreen
import unnamed.TestTags
import unnamed.TextComposables
import unnamed.TextRenderer
import unnamed.TextStyles
import unnamed.ThemeAccessors
import unnamed.TimerText
import unnamed.UiNodeCompanion
import unnamed.Updaters
import unnamed.WeightModifier
import unnamed.currentLocalMap
import unnamed.end

/**
 * A single ComposeRenderer shared by many bodies. arg holds the state for the chosen case and
 * callback holds its click handler. caseIndex selects the branch in invoke. All three are vals set
 * once by the constructor, and invoke reads them fresh on each call. arg is cast to a different
 * type in each case, and callback is cast to Function0 in every case except case 6, which treats
 * it as a one-argument function.
 */
class ScreenContentLambda(
    @JvmField val arg: Any?,
    @JvmField val callback: FunctionBase,
    @JvmField val caseIndex: Int
) : ComposeRenderer {

    /**
     * Secondary constructor that takes the callback first. It only reorders its arguments and
     * delegates to the primary constructor, so both constructors build identical instances from
     * the same three values.
     */
    constructor(function: Function0<*>, arg: Any?, caseIndex: Int) : this(arg, function, caseIndex)

    // Each branch is the body of one composable lambda; the third argument carries the "changed" flags.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // caseIndex picks the body. Values 0 to 13 have their own branches, and any other value,
        // negative ones included, falls into else, which renders the SMS resend button. A wrong
        // arg or callback type throws at the cast. In cases 2, 3, 4 and 6 that cast comes before
        // the skip check, so it runs even on calls that would otherwise skip.
        return when (caseIndex) {
            // Case 0 draws a full-size, vertically centered column for the confirmation-help
            // state, inset by the scaffold content padding passed as p1.
            0 -> {
                val padding = p1 as ContentPadding
                val composer = p2 as Composer
                // p3 arrives as a boxed number and toInt unboxes it, so the bit tests below work
                // on a plain Int.
                val flags = (p3 as Number).toInt()
                // When both bits of mask 6 are clear, the caller gave no verdict on padding, so
                // the composer is asked. A changed padding ORs in 4 and an unchanged one ORs in 2.
                // Example: flags 16 with unchanged padding gives dirty 18, and with changed
                // padding gives dirty 20. If the caller already set either bit, the flags pass
                // through as they are.
                val dirty = if ((flags and 6) == 0) {
                    flags or (if ((composer as ComposerCore).changed(padding)) 4 else 2)
                } else {
                    flags
                }
                // Skip recomposition when nothing relevant changed
                if ((dirty and 0x13) == 18 && (composer as ComposerCore).skipping) {
                    // Tracing the test above: dirty 18 masked with 0x13 stays 18, so a skipping
                    // composer jumps to the group end and the existing column stays as it was.
                    // Dirty 20 masks to 16 and dirty 19 masks to 19, so a changed padding, or any
                    // flags with bit 0 set, runs the body.
                    composer.skipToGroupEnd()
                } else {
                    // The modifier chain starts from fillSize and then adds the p1 padding. The
                    // padding therefore shapes the layout, and recomposition tracks it only
                    // through the dirty bits above.
                    val modifier = Paddings.contentPadding(ModifierFactory.fillSize, padding)
                    // This cast is nullable, so a null arg is accepted. It leaves the column
                    // empty, because null never matches the content-state check further down.
                    val state = arg as ConfirmationHelpState?
                    val onClose = callback as Function0<Unit>
                    // The column uses a centered vertical arrangement. Case 12 is the only other
                    // centered column; cases 5, 7, 8, 9, 10 and 11 arrange from the top.
                    val measurePolicy = ColumnPolicies.measurePolicy(
                        Arrangements.centered,
                        Alignments.columnAlignment,
                        composer,
                        6
                    )
                    // The key hash is captured before the node starts. After the node's policy and
                    // locals are set, it is compared with the remembered value to decide whether
                    // the node's stored hash must be rewritten.
                    val keyHash = PollEditor.OEComponentsCache(composer)
                    val composerImpl = composer as ComposerCore
                    // The local map is read before the node starts, so the node receives the
                    // locals in scope at this call site.
                    val localMap = composerImpl.currentLocalMap()
                    // The modifier is materialized before the node is started. It is applied last,
                    // through SetModifier, once policy, locals and key hash are in place.
                    val materialized = ModifierMaterializer.materialize(composer, modifier)
                    val uiNode = Registry.ComposeUiNode
                    val factory = UiNodeCompanion.Constructor
                    // Node emission runs in this order: start the reusable node, create or reuse
                    // it, set policy and locals, update the key hash, set the modifier, emit
                    // children, then end(true). Dropping the final end(true) or moving children
                    // before the setters leaves the composer's groups unbalanced.
                    composerImpl.startReusableNode()
                    // The factory runs only while the composer is inserting new content. On later
                    // passes useNode keeps the node that already exists.
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    // setPolicyAndLocals receives the measure policy and the local map captured
                    // above. It returns the setter that the key-hash update uses next.
                    val keyHashSetter = NodeHelpers.setPolicyAndLocals(uiNode, composer, measurePolicy, composer, localMap)
                    // The hash is written when inserting, or when the remembered value differs
                    // from the hash captured earlier. On a later pass with equal values the write
                    // is skipped.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        NodeHelpers.updateKeyHash(keyHash, composer, keyHash, keyHashSetter)
                    }
                    // The materialized modifier goes on after policy, locals and key hash. Every
                    // node emitted in this class follows that order.
                    Updaters.set(composer, materialized, UiNodeCompanion.SetModifier)
                    // A replace group wraps the conditional child, so whether content is drawn
                    // changes only this group's contents. end(false) closes it before end(true)
                    // closes the column.
                    composerImpl.startReplaceGroup(632507986)
                    // Only the content subtype draws anything. Any other ConfirmationHelpState, or
                    // null, leaves the centered column empty.
                    if (state is ConfirmationHelpContentState) {
                        // The changed value 0 is passed on, so the callee works out for itself
                        // whether state or onClose changed.
                        NodeHelpers.confirmationHelpContent(state, onClose, composer, 0)
                    }
                    // end(false) closes the replace group, then end(true) closes the column node.
                    // Swapping them closes the node while its child group is still open.
                    composerImpl.end(false)
                    composerImpl.end(true)
                }
                Unit
            }

            // Case 1 draws a box holding the OAuth failure content, inset by the padding. It uses
            // the same dirty and skip handling as case 0.
            1 -> {
                val padding = p1 as ContentPadding
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                val dirty = if ((flags and 6) == 0) {
                    flags or (if ((composer as ComposerCore).changed(padding)) 4 else 2)
                } else {
                    flags
                }
                if ((dirty and 0x13) == 18 && (composer as ComposerCore).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The chain starts from ModifierCompanion.instance, not fillSize. Cases 9 and
                    // 10 also start from it, but they add fillSize after the padding; this box
                    // adds nothing further.
                    val modifier = Paddings.contentPadding(ModifierCompanion.instance, padding)
                    // The state is cast nullable here, and it is used only for the null test
                    // below. Its fields are never forwarded to the content.
                    val state = arg as OAuthFailureState?
                    val onClose = callback as Function0<Unit>
                    // A box measure policy takes the place of the column policy from case 0. The
                    // rest of the node sequence is identical.
                    val boxPolicy = BoxPolicies.measurePolicy(Alignments.boxContentAlignment, false)
                    val keyHash = PollEditor.OEComponentsCache(composer)
                    val composerImpl = composer as ComposerCore
                    val localMap = composerImpl.currentLocalMap()
                    val materialized = ModifierMaterializer.materialize(composer, modifier)
                    val uiNode = Registry.ComposeUiNode
                    val factory = UiNodeCompanion.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    val keyHashSetter = NodeHelpers.setPolicyAndLocals(uiNode, composer, boxPolicy, composer, localMap)
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        NodeHelpers.updateKeyHash(keyHash, composer, keyHash, keyHashSetter)
                    }
                    Updaters.set(composer, materialized, UiNodeCompanion.SetModifier)
                    composerImpl.startReplaceGroup(-622312406)
                    if (state == null) {
                        Errors.noWhenBranchMatched()
                        return null
                    }
                    // Only onClose reaches the failure content. The failure state itself is not
                    // passed on, so every non-null OAuthFailureState draws the same screen.
                    AuthScreensKt.oauthFailureContent(onClose, composer, 0)
                    composerImpl.end(false)
                    composerImpl.end(true)
                }
                Unit
            }

            // Case 2 is the sheet body shown after an email change or addition. It takes no
            // padding parameter, so p1 is ignored and the skip test uses the raw flags.
            2 -> {
                // arg is cast to a non-null type before the skip check. A null or foreign arg
                // therefore throws even on a call that would have skipped.
                val state = arg as ChangeEmailSuccessState
                val email = state.email
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                // With no padding parameter there is no dirty merge, and the flags masked with
                // 0x11 must equal 16. Example: flags 16 skips when the composer is skipping. Flags
                // 17 masks to 17 and flags 0 masks to 0, so both run the body.
                if ((flags and 0x11) == 16 && (composer as ComposerCore).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val composerImpl = composer as ComposerCore
                    // This replace group brackets the optional title. A null email and a present
                    // email both open and close the same group.
                    composerImpl.startReplaceGroup(-2102072374)
                    // A null email removes only the title. The marketing text and the button below
                    // are drawn in either case.
                    if (email != null) {
                        // A test tag is attached so UI tests can locate the title. fillWidth is
                        // chained after it.
                        val titleModifier = TestTags.testTag(
                            ModifierCompanion.instance,
                            "ChangeEmailSuccessBottomSheetTestTags.titleText"
                        ).then(ModifierFactory.fillWidth)
                        com.appsflyer.internal.e.q(composerImpl, composerImpl, composerImpl)
                        val paddingModifier = Paddings.paddingWithDefaults(titleModifier, 16.0f, 16.0f, 16.0f, 0.0f, 8)
                        val string: String
                        // isChange chooses between the change title and the add title. Both format
                        // the email as their only argument.
                        if (state.isChange) {
                            // Each title branch opens and closes its own inner group, so the
                            // string lookup stays balanced whichever way isChange goes.
                            composerImpl.startReplaceGroup(-1527488176)
                            string = ResourceResolversKt.formatString(
                                R.string.auth_change_email_success_title_change,
                                arrayOf<Any?>(email),
                                composerImpl
                            )
                            composerImpl.end(false)
                        } else {
                            composerImpl.startReplaceGroup(-1527363277)
                            string = ResourceResolversKt.formatString(
                                R.string.auth_change_email_success_title_add,
                                arrayOf<Any?>(email),
                                composerImpl
                            )
                            composerImpl.end(false)
                        }
                        // The formatted title uses the theme's title style. Only the chosen string
                        // differs between the two branches.
                        TextRenderer.text(
                            string,
                            paddingModifier,
                            0L,
                            0L,
                            0L,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            ThemeAccessors.typography(composerImpl).title,
                            composerImpl,
                            0,
                            65532
                        )
                    }
                    // This closes the optional-title group whether or not the email was present.
                    composerImpl.end(false)
                    val fillWidth = ModifierFactory.fillWidth
                    ThemeAccessors.dimens(composerImpl)
                    ThemeAccessors.dimens(composerImpl)
                    ThemeAccessors.dimens(composerImpl)
                    ThemeAccessors.dimens(composerImpl)
                    // The marketing text is drawn unconditionally. It uses the body style
                    // recoloured with the theme's secondary text color.
                    val textModifier = Paddings.padding(fillWidth, 16.0f, 8.0f, 16.0f, 16.0f)
                    TextRenderer.text(
                        ResourceResolversKt.string(composerImpl, R.string.auth_change_email_success_text_add_marketing),
                        textModifier,
                        0L,
                        0L,
                        0L,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        TextStyles.copy(
                            ThemeAccessors.typography(composerImpl).body,
                            ThemeAccessors.colors(composerImpl).text.secondary,
                            0L,
                            null,
                            null,
                            0L,
                            0L,
                            null,
                            null,
                            16777214
                        ),
                        composerImpl,
                        0,
                        65532
                    )
                    com.appsflyer.internal.e.q(composerImpl, composerImpl, composerImpl)
                    val paddingModifier = Paddings.paddingWithDefaults(fillWidth, 16.0f, 0.0f, 16.0f, 16.0f, 2)
                    // The callback is cast to Function0 only here, inside the drawing branch. A
                    // callback of another type throws only when the body is drawn, not on skipped
                    // calls.
                    PassportSheet.primaryButton(
                        ResourceResolversKt.string(composerImpl, R.string.auth_change_phone_success_button),
                        paddingModifier,
                        false,
                        false,
                        callback as Function0<Unit>,
                        composerImpl,
                        0,
                        12
                    )
                }
                Unit
            }

            // Case 3 has the same layout as case 2, for a changed phone. It has a single title
            // string, with no change or add split.
            3 -> {
                // phone is read before the skip check, because the cast comes first. A null phone
                // hides only the title; the text and button still render.
                val phone = (arg as ChangePhoneSuccessState).phone
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                if ((flags and 0x11) == 16 && (composer as ComposerCore).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val composerImpl = composer as ComposerCore
                    composerImpl.startReplaceGroup(1984041211)
                    if (phone != null) {
                        val titleModifier = TestTags.testTag(
                            ModifierCompanion.instance,
                            "ChangePhoneSuccessBottomSheetTestTags.titleText"
                        ).then(ModifierFactory.fillWidth)
                        com.appsflyer.internal.e.q(composerImpl, composerImpl, composerImpl)
                        val paddingModifier = Paddings.paddingWithDefaults(titleModifier, 16.0f, 16.0f, 16.0f, 0.0f, 8)
                        // The phone is formatted into the title as its only argument, inside the
                        // group opened above.
                        TextRenderer.text(
                            ResourceResolversKt.formatString(
                                R.string.auth_change_phone_success_title,
                                arrayOf<Any?>(phone),
                                composerImpl
                            ),
                            paddingModifier,
                            0L,
                            0L,
                            0L,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            ThemeAccessors.typography(composerImpl).title,
                            composerImpl,
                            0,
                            65532
                        )
                    }
                    composerImpl.end(false)
                    val fillWidth = ModifierFactory.fillWidth
                    ThemeAccessors.dimens(composerImpl)
                    ThemeAccessors.dimens(composerImpl)
                    ThemeAccessors.dimens(composerImpl)
                    ThemeAccessors.dimens(composerImpl)
                    val textModifier = Paddings.padding(fillWidth, 16.0f, 8.0f, 16.0f, 16.0f)
                    // The body text and the button match case 2 apart from the string resource
                    // used for the text.
                    TextRenderer.text(
                        ResourceResolversKt.string(composerImpl, R.string.auth_change_phone_success_text),
                        textModifier,
                        0L,
                        0L,
                        0L,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        TextStyles.copy(
                            ThemeAccessors.typography(composerImpl).body,
                            ThemeAccessors.colors(composerImpl).text.secondary,
                            0L,
                            null,
                            null,
                            0L,
                            0L,
                            null,
                            null,
                            16777214
                        ),
                        composerImpl,
                        0,
                        65532
                    )
                    com.appsflyer.internal.e.q(composerImpl, composerImpl, composerImpl)
                    val paddingModifier = Paddings.paddingWithDefaults(fillWidth, 16.0f, 0.0f, 16.0f, 16.0f, 2)
                    PassportSheet.primaryButton(
                        ResourceResolversKt.string(composerImpl, R.string.auth_change_phone_success_button),
                        paddingModifier,
                        false,
                        false,
                        callback as Function0<Unit>,
                        composerImpl,
                        0,
                        12
                    )
                }
                Unit
            }

            // Case 4 is a generic message sheet. Both the title and the button label come from the
            // state's text and buttonText extensions.
            4 -> {
                val sheetState = arg as MessageBottomSheetState
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                if ((flags and 0x11) == 16 && (composer as ComposerCore).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val fillWidth = ModifierFactory.fillWidth
                    ThemeAccessors.dimens(composer)
                    // The title gets one uniform 16 padding, instead of the separate values used
                    // in cases 2 and 3.
                    val textModifier = Paddings.paddingAll(fillWidth, 16.0f)
                    TextRenderer.text(
                        sheetState.text,
                        textModifier,
                        0L,
                        0L,
                        0L,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        ThemeAccessors.typography(composer).title,
                        composer,
                        0,
                        65532
                    )
                    ThemeAccessors.dimens(composer)
                    ThemeAccessors.dimens(composer)
                    ThemeAccessors.dimens(composer)
                    val paddingModifier = Paddings.paddingWithDefaults(fillWidth, 16.0f, 0.0f, 16.0f, 16.0f, 2)
                    // The button label and click handler are the only values that vary per
                    // message. There is no conditional content, so this case opens no replace
                    // group.
                    PassportSheet.primaryButton(
                        sheetState.buttonText,
                        paddingModifier,
                        false,
                        false,
                        callback as Function0<Unit>,
                        composer,
                        0,
                        12
                    )
                }
                Unit
            }

            // Case 5 draws a top-arranged, full-size column for the password finish result, inset
            // by the padding.
            5 -> {
                val padding = p1 as ContentPadding
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                val dirty = if ((flags and 6) == 0) {
                    flags or (if ((composer as ComposerCore).changed(padding)) 4 else 2)
                } else {
                    flags
                }
                if ((dirty and 0x13) == 18 && (composer as ComposerCore).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = Paddings.contentPadding(ModifierFactory.fillSize, padding)
                    val state = arg as PasswordFinishState?
                    val onClose = callback as Function0<Unit>
                    val measurePolicy = ColumnPolicies.measurePolicy(
                        Arrangements.top,
                        Alignments.columnAlignment,
                        composer,
                        0
                    )
                    val keyHash = PollEditor.OEComponentsCache(composer)
                    val composerImpl = composer as ComposerCore
                    val localMap = composerImpl.currentLocalMap()
                    val materialized = ModifierMaterializer.materialize(composer, modifier)
                    val uiNode = Registry.ComposeUiNode
                    val factory = UiNodeCompanion.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    val keyHashSetter = NodeHelpers.setPolicyAndLocals(uiNode, composer, measurePolicy, composer, localMap)
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        NodeHelpers.updateKeyHash(keyHash, composer, keyHash, keyHashSetter)
                    }
                    Updaters.set(composer, materialized, UiNodeCompanion.SetModifier)
                    composerImpl.startReplaceGroup(1219329671)
                    // A success state draws the finish content with onClose. A failure state
                    // passes the check and leaves the column empty.
                    if (state is PasswordFinishSuccessState) {
                        // This call passes 6 as its changed value, where the neighbouring content
                        // calls pass 0.
                        AuthScreensKt.passwordFinishContent(onClose, composer, 6)
                    } else if (state !is PasswordFinishFailureState) {
                        Errors.noWhenBranchMatched()
                        return null
                    }
                    composerImpl.end(false)
                    composerImpl.end(true)
                }
                Unit
            }

            // Case 6 draws a countries header and list. The callback takes one argument here, and
            // both casts happen before the skip check.
            6 -> {
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                val onCountryClick = callback as Function1<*, *>
                val state = arg as CountriesScreenState
                if ((flags and 0x11) == 16 && (composer as ComposerCore).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The header shows the screen title string. Every other argument is zero or
                    // null.
                    TextComposables.header(
                        0,
                        0,
                        composer,
                        null,
                        ResourceResolversKt.string(composer, R.string.auth_phone_countries_screen_title)
                    )
                    val composerImpl = composer as ComposerCore
                    // The replace group holds the remembered click lambda, so its slot is read and
                    // written at the same position on each pass.
                    composerImpl.startReplaceGroup(-781721751)
                    // The remembered lambda is invalidated when changedInstance reports a
                    // different state or changed reports a different callback. Either case builds
                    // a new lambda.
                    val invalid = composerImpl.changedInstance(state) or composerImpl.changed(onCountryClick)
                    var remembered = composerImpl.rememberedValue()
                    // A new lambda is built on first use, while the slot still holds the empty
                    // marker, or after invalidation. Otherwise the stored one is returned, so the
                    // list receives the same handler across passes.
                    if (invalid || remembered === ComposerEmpty.marker) {
                        remembered = CountryClickLambda(8, state, onCountryClick)
                        composerImpl.updateRememberedValue(remembered)
                    }
                    // The remembered value is cast to Function1. Because this slot only ever
                    // receives the lambda built above, the cast matches what was stored.
                    val onClick = remembered as Function1<*, *>
                    composerImpl.end(false)
                    // The list receives the click lambda, which carries the state and the
                    // callback. Every other argument is null or false.
                    CountryListComposables.list(
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        false,
                        onClick,
                        composerImpl,
                        0,
                        255
                    )
                }
                Unit
            }

            // Case 7 is the QR failure screen. A full-size column holds a box, and the box holds
            // the status screen.
            7 -> {
                val padding = p1 as ContentPadding
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                val dirty = if ((flags and 6) == 0) {
                    flags or (if ((composer as ComposerCore).changed(padding)) 4 else 2)
                } else {
                    flags
                }
                if ((dirty and 0x13) == 18 && (composer as ComposerCore).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val fillSize = ModifierFactory.fillSize
                    val modifier = Paddings.contentPadding(fillSize, padding)
                    // This cast is non-null. Unlike the nullable cases, a null state throws here
                    // instead of rendering an empty node.
                    val state = arg as QrAuthFailureState
                    val onRescanClick = callback as Function0<Unit>
                    val measurePolicy = ColumnPolicies.measurePolicy(
                        Arrangements.top,
                        Alignments.columnAlignment,
                        composer,
                        0
                    )
                    val keyHash = PollEditor.OEComponentsCache(composer)
                    val composerImpl = composer as ComposerCore
                    val localMap = composerImpl.currentLocalMap()
                    val materialized = ModifierMaterializer.materialize(composer, modifier)
                    val uiNode = Registry.ComposeUiNode
                    val factory = UiNodeCompanion.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    val keyHashSetter = NodeHelpers.setPolicyAndLocals(uiNode, composer, measurePolicy, composer, localMap)
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        NodeHelpers.updateKeyHash(keyHash, composer, keyHash, keyHashSetter)
                    }
                    val setModifier = UiNodeCompanion.SetModifier
                    Updaters.set(composer, materialized, setModifier)
                    // The inner box uses overlay alignment. It reuses the factory and the
                    // SetModifier updater taken from the column setup.
                    val boxPolicy = BoxPolicies.measurePolicy(Alignments.overlayAlignment, false)
                    // The box captures its own key hash and local map after the column is set up,
                    // because each node receives its own values.
                    val boxKeyHash = PollEditor.OEComponentsCache(composer)
                    val boxLocalMap = composerImpl.currentLocalMap()
                    val boxModifier = ModifierMaterializer.materialize(composer, fillSize)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    val boxKeyHashSetter = NodeHelpers.setPolicyAndLocals(uiNode, composer, boxPolicy, composer, boxLocalMap)
                    if (composerImpl.inserting || composerImpl.rememberedValue() != boxKeyHash) {
                        NodeHelpers.updateKeyHash(boxKeyHash, composer, boxKeyHash, boxKeyHashSetter)
                    }
                    Updaters.set(composer, boxModifier, setModifier)
                    // The title follows the failure. A null failure gives the canceled title, a
                    // RulesViolationFailure gives the time_out title, and any other failure gives
                    // the generic fail title.
                    val titleFailure = state.failure
                    // An outer replace group wraps the three-way choice, and each branch has its
                    // own inner group, so exactly one inner group is emitted per pass.
                    composerImpl.startReplaceGroup(-1635714163)
                    val title: String
                    if (titleFailure == null) {
                        composerImpl.startReplaceGroup(-517451776)
                        title = ResourceResolversKt.string(composer, R.string.auth_qr_failure_title_canceled)
                        composerImpl.end(false)
                    } else if (titleFailure is RulesViolationFailure) {
                        composerImpl.startReplaceGroup(-517448960)
                        title = ResourceResolversKt.string(composer, R.string.auth_qr_failure_title_time_out)
                        composerImpl.end(false)
                    } else {
                        composerImpl.startReplaceGroup(-517446788)
                        title = ResourceResolversKt.string(composer, R.string.auth_qr_failure_title_fail)
                        composerImpl.end(false)
                    }
                    composerImpl.end(false)
                    // The rescan label is looked up unconditionally, between the two grouped
                    // lookups, and is used as the status screen's button text.
                    val rescan = ResourceResolversKt.string(composer, R.string.auth_qr_failure_rescan)
                    // The subtitle follows the failure. Null and RulesViolationFailure both give
                    // the refresh subtitle, and anything else gives the fail subtitle. Example: a
                    // null failure yields the canceled title with the refresh subtitle.
                    val subtitleFailure = state.failure
                    composerImpl.startReplaceGroup(1540503365)
                    val subtitle: String
                    if (subtitleFailure == null) {
                        composerImpl.startReplaceGroup(-1873074944)
                        subtitle = ResourceResolversKt.string(composer, R.string.auth_qr_failure_subtitle_refresh)
                        composerImpl.end(false)
                    } else if (subtitleFailure is RulesViolationFailure) {
                        composerImpl.startReplaceGroup(-1873072064)
                        subtitle = ResourceResolversKt.string(composer, R.string.auth_qr_failure_subtitle_refresh)
                        composerImpl.end(false)
                    } else {
                        composerImpl.startReplaceGroup(-1873069827)
                        subtitle = ResourceResolversKt.string(composer, R.string.auth_qr_failure_subtitle_fail)
                        composerImpl.end(false)
                    }
                    composerImpl.end(false)
                    // The status screen gets the close icon painter, the title, the subtitle and
                    // the rescan label. onRescanClick is its button action.
                    StatusScreen.content(
                        null,
                        ResourceResolversKt.painter(R.drawable.ic_close_m, composer, 0),
                        title,
                        subtitle,
                        rescan,
                        false,
                        false,
                        onRescanClick,
                        composer,
                        0,
                        97
                    )
                    // The first end(true) closes the box and the second closes the column.
                    // Removing either leaves a node open.
                    composerImpl.end(true)
                    composerImpl.end(true)
                }
                Unit
            }

            // Case 8 is the QR success screen. An outer column holds a weighted inner column for
            // the status and, after it, an OK button.
            8 -> {
                val padding = p1 as ContentPadding
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                val dirty = if ((flags and 6) == 0) {
                    flags or (if ((composer as ComposerCore).changed(padding)) 4 else 2)
                } else {
                    flags
                }
                if ((dirty and 0x13) == 18 && (composer as ComposerCore).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val fillSize = ModifierFactory.fillSize
                    val modifier = Paddings.contentPadding(fillSize, padding)
                    val onOkClick = callback as Function0<Unit>
                    // A null config is accepted, and the subtitle then falls back to the string
                    // resource.
                    val config = arg as QrAuthConfig?
                    val columnAlignment = Alignments.columnAlignment
                    val measurePolicy = ColumnPolicies.measurePolicy(Arrangements.top, columnAlignment, composer, 0)
                    val keyHash = PollEditor.OEComponentsCache(composer)
                    val composerImpl = composer as ComposerCore
                    val localMap = composerImpl.currentLocalMap()
                    val materialized = ModifierMaterializer.materialize(composer, modifier)
                    val uiNode = Registry.ComposeUiNode
                    val factory = UiNodeCompanion.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    val keyHashSetter = NodeHelpers.setPolicyAndLocals(uiNode, composer, measurePolicy, composer, localMap)
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        NodeHelpers.updateKeyHash(keyHash, composer, keyHash, keyHashSetter)
                    }
                    val setModifier = UiNodeCompanion.SetModifier
                    Updaters.set(composer, materialized, setModifier)
                    // The inner column's only modifier is this weight of 1.0f. It is materialized
                    // for the second node instead of fillSize.
                    val weight = WeightModifier(1.0f, true)
                    val innerPolicy = ColumnPolicies.measurePolicy(Arrangements.top, columnAlignment, composer, 0)
                    val innerKeyHash = PollEditor.OEComponentsCache(composer)
                    val innerLocalMap = composerImpl.currentLocalMap()
                    val innerModifier = ModifierMaterializer.materialize(composer, weight)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    val innerKeyHashSetter = NodeHelpers.setPolicyAndLocals(uiNode, composer, innerPolicy, composer, innerLocalMap)
                    if (composerImpl.inserting || composerImpl.rememberedValue() != innerKeyHash) {
                        NodeHelpers.updateKeyHash(innerKeyHash, composer, innerKeyHash, innerKeyHashSetter)
                    }
                    Updaters.set(composer, innerModifier, setModifier)
                    val title = ResourceResolversKt.string(composer, R.string.auth_qr_success_title)
                    // Example: a null config or a null custom subtitle both lead to the string
                    // resource. A non-null custom subtitle is shown as given.
                    val customSubtitle = config?.authQrSuccessSubtitle
                    // This group wraps the fallback lookup, so the resource read happens inside a
                    // group whether or not the custom subtitle is used.
                    composerImpl.startReplaceGroup(-1102683362)
                    val subtitle = customSubtitle ?: ResourceResolversKt.string(composer, R.string.auth_qr_success_subtitle)
                    composerImpl.end(false)
                    // The status screen receives fillSize and a changed value of 6. Its button
                    // label and action are null, because the OK button is emitted separately
                    // below.
                    StatusScreen.content(
                        fillSize,
                        ResourceResolversKt.painter(R.drawable.ic_apply_m, composer, 0),
                        title,
                        subtitle,
                        null,
                        false,
                        false,
                        null,
                        composer,
                        6,
                        240
                    )
                    // This closes the weighted inner column. Everything after it belongs to the
                    // outer column.
                    composerImpl.end(true)
                    val fillWidth = ModifierFactory.fillWidth
                    composerImpl.startReplaceGroup(-943981937)
                    val dimensKey = SpacingLocals.localDimens
                    composerImpl.consume(dimensKey) as Dimens
                    composerImpl.end(false)
                    composerImpl.startReplaceGroup(-943981937)
                    composerImpl.consume(dimensKey) as Dimens
                    composerImpl.end(false)
                    composerImpl.startReplaceGroup(-943981937)
                    composerImpl.consume(dimensKey) as Dimens
                    composerImpl.end(false)
                    val buttonModifier = Paddings.paddingWithDefaults(fillWidth, 16.0f, 0.0f, 16.0f, 16.0f, 2)
                    // The OK button sits after the weighted inner column as the outer column's
                    // last child. It calls onOkClick.
                    PassportSheet.primaryButton(
                        ResourceResolversKt.string(composer, R.string.auth_qr_success_ok),
                        buttonModifier,
                        false,
                        false,
                        onOkClick,
                        composer,
                        0,
                        12
                    )
                    // This closes the outer column. It pairs with the first startReusableNode in
                    // this case.
                    composerImpl.end(true)
                }
                Unit
            }

            // Case 9 draws a top-arranged column that shows success content only for the success
            // subtype of its state.
            9 -> {
                val padding = p1 as ContentPadding
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                val dirty = if ((flags and 6) == 0) {
                    flags or (if ((composer as ComposerCore).changed(padding)) 4 else 2)
                } else {
                    flags
                }
                if ((dirty and 0x13) == 18 && (composer as ComposerCore).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Here padding is applied first and fillSize second, the reverse of cases 0,
                    // 5, 7 and 8, which start from fillSize.
                    val modifier = Paddings.contentPadding(ModifierCompanion.instance, padding)
                        .then(ModifierFactory.fillSize)
                    val state = arg as EsiaState?
                    val onClose = callback as Function0<Unit>
                    val measurePolicy = ColumnPolicies.measurePolicy(
                        Arrangements.top,
                        Alignments.columnAlignment,
                        composer,
                        0
                    )
                    val keyHash = PollEditor.OEComponentsCache(composer)
                    val composerImpl = composer as ComposerCore
                    val localMap = composerImpl.currentLocalMap()
                    val materialized = ModifierMaterializer.materialize(composer, modifier)
                    val uiNode = Registry.ComposeUiNode
                    val factory = UiNodeCompanion.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    val keyHashSetter = NodeHelpers.setPolicyAndLocals(uiNode, composer, measurePolicy, composer, localMap)
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        NodeHelpers.updateKeyHash(keyHash, composer, keyHash, keyHashSetter)
                    }
                    Updaters.set(composer, materialized, UiNodeCompanion.SetModifier)
                    composerImpl.startReplaceGroup(-171341334)
                    // Only the success subtype draws content, with onClose. Other states and null
                    // leave the column empty.
                    if (state is EsiaSuccessState) {
                        SuccessScreenKt.esiaSuccessContent(onClose, composer, 0)
                    }
                    composerImpl.end(false)
                    composerImpl.end(true)
                }
                Unit
            }

            // Case 10 has the same structure as case 9, for a different account state and its own
            // success content.
            10 -> {
                val padding = p1 as ContentPadding
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                val dirty = if ((flags and 6) == 0) {
                    flags or (if ((composer as ComposerCore).changed(padding)) 4 else 2)
                } else {
                    flags
                }
                if ((dirty and 0x13) == 18 && (composer as ComposerCore).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = Paddings.contentPadding(ModifierCompanion.instance, padding)
                        .then(ModifierFactory.fillSize)
                    val state = arg as SberIdState?
                    val onClose = callback as Function0<Unit>
                    val measurePolicy = ColumnPolicies.measurePolicy(
                        Arrangements.top,
                        Alignments.columnAlignment,
                        composer,
                        0
                    )
                    val keyHash = PollEditor.OEComponentsCache(composer)
                    val composerImpl = composer as ComposerCore
                    val localMap = composerImpl.currentLocalMap()
                    val materialized = ModifierMaterializer.materialize(composer, modifier)
                    val uiNode = Registry.ComposeUiNode
                    val factory = UiNodeCompanion.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    val keyHashSetter = NodeHelpers.setPolicyAndLocals(uiNode, composer, measurePolicy, composer, localMap)
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        NodeHelpers.updateKeyHash(keyHash, composer, keyHash, keyHashSetter)
                    }
                    Updaters.set(composer, materialized, UiNodeCompanion.SetModifier)
                    composerImpl.startReplaceGroup(181203214)
                    // As in case 9, only the success subtype draws; null or any other state leaves
                    // the column empty.
                    if (state is SberIdSuccessState) {
                        SuccessScreenKt.sberIdSuccessContent(onClose, composer, 0)
                    }
                    composerImpl.end(false)
                    composerImpl.end(true)
                }
                Unit
            }

            // Case 11 is a waiting-for-confirmation sheet with a title, body text, a timer line
            // and an OK button. It has no padding parameter.
            11 -> {
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                if ((flags and 0x11) == 16 && (composer as ComposerCore).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    ThemeAccessors.dimens(composer)
                    // The column gets a uniform padding of 16 on the plain modifier instance.
                    val modifier = Paddings.paddingAll(ModifierCompanion.instance, 16.0f)
                    // arg must be a TimerText. Its value is cast to String? when the timer line is
                    // formatted below.
                    val timer = arg as TimerText
                    val measurePolicy = ColumnPolicies.measurePolicy(
                        Arrangements.top,
                        Alignments.columnAlignment,
                        composer,
                        0
                    )
                    val keyHash = PollEditor.OEComponentsCache(composer)
                    val composerImpl = composer as ComposerCore
                    val localMap = composerImpl.currentLocalMap()
                    val materialized = ModifierMaterializer.materialize(composer, modifier)
                    val uiNode = Registry.ComposeUiNode
                    val factory = UiNodeCompanion.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    val keyHashSetter = NodeHelpers.setPolicyAndLocals(uiNode, composer, measurePolicy, composer, localMap)
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        NodeHelpers.updateKeyHash(keyHash, composer, keyHash, keyHashSetter)
                    }
                    Updaters.set(composer, materialized, UiNodeCompanion.SetModifier)
                    val fillWidth = ModifierFactory.fillWidth
                    // The title passes 48 as its changed value, where the other two texts pass 0.
                    TextRenderer.text(
                        ResourceResolversKt.string(composer, R.string.auth_wait_confirmation_title),
                        fillWidth,
                        0L,
                        0L,
                        0L,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        ThemeAccessors.typography(composer).headline,
                        composer,
                        48,
                        65532
                    )
                    ThemeAccessors.dimens(composer)
                    // The body text and the timer text differ only in the second padding value, 16
                    // for the body and 48 for the timer.
                    val contentModifier = Paddings.paddingWithDefaults(fillWidth, 0.0f, 16.0f, 0.0f, 0.0f, 13)
                    TextRenderer.text(
                        ResourceResolversKt.string(composer, R.string.auth_wait_confirmation_content),
                        contentModifier,
                        0L,
                        0L,
                        0L,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        ThemeAccessors.typography(composer).body,
                        composer,
                        0,
                        65532
                    )
                    ThemeAccessors.dimens(composer)
                    val timerModifier = Paddings.paddingWithDefaults(fillWidth, 0.0f, 48.0f, 0.0f, 0.0f, 13)
                    // timer.value is cast to String? and formatted as the only argument. A
                    // non-string value throws at the cast, while null is passed on to the
                    // formatter.
                    TextRenderer.text(
                        ResourceResolversKt.formatString(
                            R.string.auth_wait_confirmation_timer,
                            arrayOf<Any?>(timer.value as String?),
                            composer
                        ),
                        timerModifier,
                        0L,
                        0L,
                        0L,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        ThemeAccessors.typography(composer).body,
                        composer,
                        0,
                        65532
                    )
                    // The column closes before the button. The button therefore sits outside the
                    // 16-padded column and carries its own padding.
                    composerImpl.end(true)
                    ThemeAccessors.dimens(composer)
                    ThemeAccessors.dimens(composer)
                    ThemeAccessors.dimens(composer)
                    val buttonModifier = Paddings.paddingWithDefaults(fillWidth, 16.0f, 0.0f, 16.0f, 16.0f, 2)
                    // The OK button calls the callback. Its Function0 cast runs only when the body
                    // is drawn.
                    PassportSheet.primaryButton(
                        ResourceResolversKt.string(composer, R.string.auth_wait_confirmation_ok),
                        buttonModifier,
                        false,
                        false,
                        callback as Function0<Unit>,
                        composer,
                        0,
                        12
                    )
                }
                Unit
            }

            // Case 12 is a centered column for the two-factor help screen. It is built like case
            // 0, but sets the node's properties through separate setters.
            12 -> {
                val padding = p1 as ContentPadding
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                val dirty = if ((flags and 6) == 0) {
                    flags or (if ((composer as ComposerCore).changed(padding)) 4 else 2)
                } else {
                    flags
                }
                if ((dirty and 0x13) == 18 && (composer as ComposerCore).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = Paddings.contentPadding(ModifierFactory.fillSize, padding)
                    val state = arg as ConfirmationHelpScreen?
                    val onClose = callback as Function0<Unit>
                    val measurePolicy = ColumnPolicies.measurePolicy(
                        Arrangements.centered,
                        Alignments.columnAlignment,
                        composer,
                        6
                    )
                    val keyHash = PollEditor.OEComponentsCache(composer)
                    val composerImpl = composer as ComposerCore
                    val localMap = composerImpl.currentLocalMap()
                    val materialized = ModifierMaterializer.materialize(composer, modifier)
                    val factory = UiNodeCompanion.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    // The measure policy and the local map are applied with individual
                    // Updaters.set calls, not through NodeHelpers.setPolicyAndLocals. The key hash
                    // then goes through applyKeyHash with SetKeyHash.
                    Updaters.set(composer, measurePolicy, UiNodeCompanion.SetMeasurePolicy)
                    Updaters.set(composer, localMap, UiNodeCompanion.SetLocalMap)
                    val setKeyHash = UiNodeCompanion.SetKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        PollComposablesKt.applyKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    Updaters.set(composer, materialized, UiNodeCompanion.SetModifier)
                    composerImpl.startReplaceGroup(-1220689458)
                    // Only a ConfirmationHelpContent state renders the help content. Other states
                    // and null leave the column empty.
                    if (state is ConfirmationHelpContent) {
                        UnbindComposables.twoFaHelpContent(state, onClose, composer, 0)
                    }
                    composerImpl.end(false)
                    composerImpl.end(true)
                }
                Unit
            }

            // Case 13 draws the email resend button by itself, and only for the resend state. It
            // uses the same skip test as the sheet cases.
            13 -> {
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                if ((flags and 0x11) == 16 && (composer as ComposerCore).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // A null or non-resend state emits nothing at all, not even an empty node.
                    val state = arg as EmailConfirmScreen2?
                    if (state is EmailConfirmResendState) {
                        // The button receives the negated inProgress flag, so a resend that is
                        // still in progress passes false.
                        UnbindComposables.resendButton(0, composer, callback as Function0<Unit>, !state.inProgress)
                    }
                }
                Unit
            }

            else -> {
                // This fallback serves every caseIndex not matched above. It is the SMS
                // counterpart of case 13 and uses the same skip test.
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                if ((flags and 0x11) == 16 && (composer as ComposerCore).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val state = arg as SmsConfirmUiState?
                    if (state is SmsConfirmResendState) {
                        // As in case 13, the button receives the negated inProgress flag. Any
                        // non-resend state or null draws nothing.
                        UnbindComposables.resendButton(0, composer, callback as Function0<Unit>, !state.inProgress)
                    }
                }
                Unit
            }
        }
    }
}

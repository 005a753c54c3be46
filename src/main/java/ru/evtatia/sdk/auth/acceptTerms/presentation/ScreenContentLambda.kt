/*
 * Draws one of seven screen bodies: the accept-terms screen, the auxiliary-token screen, a support
 * contact dialog, the nickname screen, a support bottom sheet, and the e-mail and SMS confirmation
 * screens. Callers build one object holding four values (state, payload, action, extra) and a
 * variant number; the composition runtime then calls invoke with a content padding, the composer
 * and a changed-flags integer. invoke reads the four fields according to the variant, checks
 * whether the call can be skipped, emits the layout node, and hands the state to child
 * composables. Every branch returns Unit, and each branch that opens a group or node closes it
 * before returning.
 */
package ru.evtatia.sdk.auth.acceptTerms.presentation

import android.content.Context
import androidx.compose.runtime.Composer
import java.util.Locale
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.auxToken.presentation.AuxTokenContent
import ru.evtatia.sdk.auth.auxToken.presentation.AuxTokenError
import ru.evtatia.sdk.auth.auxToken.presentation.AuxTokenProgress
import ru.evtatia.sdk.auth.auxToken.presentation.AuxTokenViewState
import ru.evtatia.sdk.auth.net.utils.NicknameComposablesKt
import ru.evtatia.sdk.auth.nickname.presentation.NicknameContentState
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.BottomSheetAction
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.EmailTechnicalSupportBottomSheetData as SupportBottomSheetState
import ru.evtatia.sdk.auth.utils.PhoneValidators
import ru.evtatia.sdk.kassa.payments.api.AuthScreensKt
import ru.evtatia.sdk.kassa.payments.unbind.impl.UnbindComposables
import ru.evtatia.sdk.two_fa.emailConfirm.presentation.ui.EmailConfirmContent
import ru.evtatia.sdk.two_fa.emailConfirm.presentation.ui.EmailConfirmError
import ru.evtatia.sdk.two_fa.emailConfirm.presentation.ui.EmailConfirmProgress
import ru.evtatia.sdk.two_fa.emailConfirm.presentation.ui.EmailConfirmUiState
import ru.evtatia.sdk.two_fa.smsConfirm.presentation.ui.SmsConfirmContent
import ru.evtatia.sdk.two_fa.smsConfirm.presentation.ui.SmsConfirmError
import ru.evtatia.sdk.two_fa.smsConfirm.presentation.ui.SmsConfirmProgress
import ru.evtatia.sdk.two_fa.smsConfirm.presentation.ui.SmsConfirmUiState
import unnamed.Alignments
import unnamed.AnnotatedTextComposables
import unnamed.Arrangements
import unnamed.BaseModifier
import unnamed.BoxPolicies
import unnamed.ColumnPolicies
import unnamed.CombinedAction
import unnamed.Components
import unnamed.ComposerBackend
import unnamed.ComposerSentinels
import unnamed.CompositionKeys
import unnamed.ContentPadding
import unnamed.DialogHeaders
import unnamed.DialogItems
import unnamed.FillModifiers
import unnamed.InlineHelpers
import unnamed.ModifierMaterializer
import unnamed.NodeUpdater
import unnamed.NumberFormatRule
import unnamed.Paddings
import unnamed.ParsedPhoneNumber
import unnamed.PhoneNumberParser
import unnamed.ResultFailure
import unnamed.Scrolling
import unnamed.SmsInputController
import unnamed.StringResources
import unnamed.SupportNavigator
import unnamed.TextComposables
import unnamed.TextStyleSpec
import unnamed.ThemeAccessors
import unnamed.TriFunction
import unnamed.UiLocals
import unnamed.UiNodeOps
import unnamed.UiNodeOpsHolder
import unnamed.WeightModifier
import unnamed.currentLocals
import unnamed.endGroup
import unnamed.shouldSkip
import unnamed.startGroup

/**
 * Composable content of several auth and two-factor screens; [variant] selects which one is drawn.
 */
class ScreenContentLambda : TriFunction {
    /**
     * Chooses the branch in invoke: 0 to 5 pick the matching branch, and any other value,
     * including negatives, falls to the last (SMS) branch.
     */
    @JvmField
    val variant: Int

    /**
     * Holds the screen state for most variants. In variant 2 it holds the e-mail click callback
     * instead, so its type depends entirely on the variant.
     */
    @JvmField
    val state: Any?

    @JvmField
    val payload: Any?

    @JvmField
    val action: Function0<*>

    /**
     * Holds a variant-specific value: a Config, a callback, a navigator or an input handler.
     * invoke casts it without checking first, so a value of the wrong type fails at the cast.
     */
    @JvmField
    val extra: Any?

    constructor(state: Any?, payload: Any?, action: Function0<*>, extra: Any?, variant: Int) {
        this.variant = variant
        this.state = state
        this.payload = payload
        this.action = action
        this.extra = extra
    }

    /**
     * Assigns the same fields as the first constructor, but types extra as a one-argument
     * function; variants 3 and 6 cast extra to Function1.
     */
    constructor(state: Any?, payload: Any?, extra: Function1<*, *>, action: Function0<*>, variant: Int) {
        this.variant = variant
        this.state = state
        this.payload = payload
        this.extra = extra
        this.action = action
    }

    /**
     * Assigns the same fields again, with action taken as the second argument; only the parameter
     * order differs from the other generic constructors.
     */
    constructor(state: Any?, action: Function0<*>, payload: Any?, extra: Any?, variant: Int) {
        this.variant = variant
        this.state = state
        this.action = action
        this.payload = payload
        this.extra = extra
    }

    /**
     * Always builds the support contact dialog (variant 2). The e-mail callback goes into state,
     * the phone text into payload and the phone callback into extra, which are the fields branch 2
     * reads back.
     */
    constructor(action: Function0<*>, onEmailClick: Function0<*>, phone: String, onPhoneClick: Function0<*>) {
        this.variant = 2
        this.action = action
        this.state = onEmailClick
        this.payload = phone
        this.extra = onPhoneClick
    }

    /**
     * o is the content padding (ignored by variants 2 and 4), o1 the composer, and o2 the
     * changed-flags integer. Each branch casts these the same way and returns Unit.
     */
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        // These values are read once before the dispatch because several branches share them; the
        // empty sentinel is what rememberedValue returns when nothing has been stored yet.
        val top = Arrangements.top
        val emptyModifier = BaseModifier.instance
        val empty = ComposerSentinels.empty
        return when (variant) {
            0 -> {
                val contentPadding = o as ContentPadding
                val composer = o1 as Composer
                val changedFlags = (o2 as Number).toInt()
                // When bits 1–2 of the flags are clear, the caller did not say whether the padding
                // changed, so the composer is asked: 4 means changed and 2 means unchanged. For
                // example, a padding that is the same as last time turns 16 into 18.
                val flags = if ((changedFlags and 6) == 0) {
                    changedFlags or (if ((composer as ComposerBackend).changed(contentPadding)) 4 else 2)
                } else {
                    changedFlags
                }
                // 0x13 keeps bits 0, 1 and 4. The result equals 18 only when the padding is known
                // to be unchanged and bit 0 is clear. For example, 18 may skip and 20 (padding
                // changed) may not. Even at 18, skipping happens only if the composer allows it.
                if ((flags and 0x13) == 18 && (composer as ComposerBackend).shouldSkip()) {
                    (composer as ComposerBackend).skipToGroupEnd()
                } else {
                    // The outer column fills the screen inside the scaffold padding, and the
                    // button drawn last sits inside this column.
                    val modifier = Paddings.padding(FillModifiers.fillMaxSize, contentPadding)
                    // A null RemoteConfig is allowed; each text below falls back to a blank string
                    // instead of failing.
                    val config = state as RemoteConfig?
                    val acceptTermsState = payload as AcceptTermsUiState
                    val sdkConfig = extra as Config
                    val start = Alignments.start
                    // Measures children top to bottom and aligns them to the start edge.
                    val columnPolicy = ColumnPolicies.columnMeasurePolicy(top, start, composer, 0)
                    val keyHash = CompositionKeys.currentCompositeKeyHash(composer)
                    val backend = composer as ComposerBackend
                    val locals = backend.currentLocals()
                    val materializedModifier = ModifierMaterializer.materialize(composer, modifier)
                    val nodeOps = UiNodeOpsHolder.instance
                    val nodeFactory = UiNodeOps.nodeFactory
                    // The node is created on first composition and reused on recomposition. This
                    // must be followed by the policy, key-hash and modifier updates and balanced
                    // by endGroup(true) at the end of this branch.
                    backend.startReusableNode()
                    if (backend.inserting) {
                        backend.createNode(nodeFactory)
                    } else {
                        backend.useNode()
                    }
                    val keyHashSetter = AuthScreensKt.updateNodePolicy(nodeOps, composer, columnPolicy, composer, locals)
                    // The composite key hash is written only when the node is new or the stored
                    // hash differs, which avoids rewriting it on every recomposition.
                    if (backend.inserting || backend.rememberedValue() != keyHash) {
                        AuthScreensKt.applyCompositeKeyHash(keyHash, composer, keyHash, keyHashSetter)
                    }
                    val setModifier = UiNodeOps.setModifier
                    NodeUpdater.set(composer, materializedModifier, setModifier)
                    // A weight of 1 with fill lets this scrolling column take all remaining
                    // height, so the button added after it stays below the scroll area instead of
                    // scrolling away.
                    val scrollModifier = Scrolling.verticalScroll(
                        WeightModifier(1.0f, true),
                        Scrolling.rememberScrollState(composer),
                    )
                    // The inner column repeats the same node emission, using its own key hash,
                    // locals and scroll modifier; it is closed by endGroup(true) after the version
                    // text.
                    val innerColumnPolicy = ColumnPolicies.columnMeasurePolicy(top, start, composer, 0)
                    val innerKeyHash = CompositionKeys.currentCompositeKeyHash(composer)
                    val innerLocals = backend.currentLocals()
                    val innerModifier = ModifierMaterializer.materialize(composer, scrollModifier)
                    backend.startReusableNode()
                    if (backend.inserting) {
                        backend.createNode(nodeFactory)
                    } else {
                        backend.useNode()
                    }
                    val innerKeyHashSetter =
                        AuthScreensKt.updateNodePolicy(nodeOps, composer, innerColumnPolicy, composer, innerLocals)
                    if (backend.inserting || backend.rememberedValue() != innerKeyHash) {
                        AuthScreensKt.applyCompositeKeyHash(innerKeyHash, composer, innerKeyHash, innerKeyHashSetter)
                    }
                    NodeUpdater.set(composer, innerModifier, setModifier)
                    ThemeAccessors.dimens(composer)
                    val titleModifier = Paddings.paddingSymmetric(emptyModifier, 16.0f, 0.0f, 2)
                    // The title, description and button label all come from remote configuration
                    // rather than string resources.
                    val acceptTermsScreenTitle = config?.acceptTermsScreenTitle ?: ""
                    TextComposables.Text(
                        acceptTermsScreenTitle, titleModifier, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null,
                        ThemeAccessors.typography(composer).title, composer, 0, 0, 65532,
                    )
                    ThemeAccessors.dimens(composer)
                    ThemeAccessors.dimens(composer)
                    ThemeAccessors.dimens(composer)
                    val descriptionModifier =
                        Paddings.paddingSidesWithDefaults(emptyModifier, 16.0f, 16.0f, 16.0f, 0.0f, 8)
                    val acceptTermsScreenDescription = config?.acceptTermsScreenDescription ?: ""
                    Components.DescriptionText(
                        descriptionModifier,
                        acceptTermsScreenDescription,
                        TextStyleSpec.copyDefault(
                            ThemeAccessors.typography(composer).body,
                            ThemeAccessors.colors(composer).text.primary,
                            0L, null, null, 0L, 0L, null, null, 16777214,
                        ),
                        null, 0, null, composer, 0, 56,
                    )
                    val partnerCardsSdkVersion = sdkConfig.partnerCardsSdkVersion
                    // The conditional version text is wrapped in its own group, so the slot layout
                    // stays the same whether or not a version is present. This group's
                    // endGroup(false) must come before the inner column's endGroup(true).
                    backend.startGroup(-1129553217)
                    if (partnerCardsSdkVersion != null) {
                        ThemeAccessors.dimens(composer)
                        ThemeAccessors.dimens(composer)
                        ThemeAccessors.dimens(composer)
                        val versionModifier =
                            Paddings.paddingSidesWithDefaults(emptyModifier, 16.0f, 40.0f, 16.0f, 0.0f, 8)
                        // The version is inserted into the localised auth_sdk_version pattern as
                        // its only format argument.
                        val versionText = StringResources.formattedStringResource(
                            R.string.auth_sdk_version,
                            arrayOf<Any>(partnerCardsSdkVersion),
                            composer,
                        )
                        val captionStyle = ThemeAccessors.typography(composer).caption
                        TextComposables.Text(
                            versionText, versionModifier, ThemeAccessors.colors(composer).text.secondary,
                            0L, 0L, null, 0L, 0, false, 0, 0, null, captionStyle, composer, 0, 0, 65528,
                        )
                    }
                    backend.endGroup(false)
                    // Closes the inner scrolling column; anything after this is a child of the
                    // outer column.
                    backend.endGroup(true)
                    ThemeAccessors.dimens(composer)
                    ThemeAccessors.dimens(composer)
                    ThemeAccessors.dimens(composer)
                    ThemeAccessors.dimens(composer)
                    // The button gets side and bottom padding and then full width; the padding is
                    // applied before the width.
                    val buttonModifier = Paddings.paddingSides(emptyModifier, 16.0f, 20.0f, 16.0f, 16.0f)
                        .then(FillModifiers.fillMaxWidth)
                    val acceptTermsScreenActionText = config?.acceptTermsScreenActionText ?: ""
                    // The loading flag from AcceptTermsUiState is passed to the button, and the
                    // click goes to this object's action.
                    Components.PrimaryButton(
                        acceptTermsScreenActionText, buttonModifier, acceptTermsState.isLoading, false, action,
                        composer, 0, 8,
                    )
                    // Closes the outer column node opened by startReusableNode.
                    backend.endGroup(true)
                }
                Unit
            }
            1 -> {
                val contentPadding = o as ContentPadding
                val composer = o1 as Composer
                val changedFlags = (o2 as Number).toInt()
                val flags = if ((changedFlags and 6) == 0) {
                    changedFlags or (if ((composer as ComposerBackend).changed(contentPadding)) 4 else 2)
                } else {
                    changedFlags
                }
                if ((flags and 0x13) == 18 && (composer as ComposerBackend).shouldSkip()) {
                    (composer as ComposerBackend).skipToGroupEnd()
                } else {
                    // Padding is applied before fillMaxSize here, so the fill is measured inside
                    // the padded area.
                    val modifier = Paddings.padding(emptyModifier, contentPadding).then(FillModifiers.fillMaxSize)
                    // action goes to the content screen, payload to the content screen as a second
                    // callback, and extra to the error screen's callback.
                    val viewState = state as AuxTokenViewState?
                    val contentAction = payload as Function0<*>?
                    val errorAction = extra as Function0<*>?
                    val columnPolicy = ColumnPolicies.columnMeasurePolicy(top, Alignments.start, composer, 0)
                    val keyHash = CompositionKeys.currentCompositeKeyHash(composer)
                    val backend = composer as ComposerBackend
                    val locals = backend.currentLocals()
                    val materializedModifier = ModifierMaterializer.materialize(composer, modifier)
                    val nodeOps = UiNodeOpsHolder.instance
                    val nodeFactory = UiNodeOps.nodeFactory
                    backend.startReusableNode()
                    if (backend.inserting) {
                        backend.createNode(nodeFactory)
                    } else {
                        backend.useNode()
                    }
                    val keyHashSetter = AuthScreensKt.updateNodePolicy(nodeOps, composer, columnPolicy, composer, locals)
                    if (backend.inserting || backend.rememberedValue() != keyHash) {
                        AuthScreensKt.applyCompositeKeyHash(keyHash, composer, keyHash, keyHashSetter)
                    }
                    NodeUpdater.set(composer, materializedModifier, UiNodeOps.setModifier)
                    // Each state type draws inside a group with its own key, so switching between
                    // content, progress and error replaces that subtree instead of reusing slots
                    // from another screen.
                    if (viewState is AuxTokenContent) {
                        backend.startGroup(219492396)
                        AuthScreensKt.AuxTokenContentScreen(viewState, action, contentAction, composer, 6)
                        backend.endGroup(false)
                    } else if (viewState is AuxTokenProgress) {
                        backend.startGroup(219498540)
                        AuthScreensKt.AuxTokenProgressScreen(composer, 0)
                        backend.endGroup(false)
                    } else {
                        // A null or unrecognised state reaches the throw. AuxTokenViewState values
                        // must therefore be one of the three handled types.
                        if (viewState !is AuxTokenError) {
                            throw com.appsflyer.internal.e.p(219490584, backend, false)
                        }
                        backend.startGroup(219500707)
                        AuthScreensKt.AuxTokenErrorScreen(viewState, errorAction, composer, 0)
                        backend.endGroup(false)
                    }
                    backend.endGroup(true)
                }
                Unit
            }
            2 -> {
                val composer = o1 as Composer
                val changedFlags = (o2 as Number).toInt()
                // This dialog has no padding parameter; only bits 0 and 4 of the flags decide
                // skipping. For example, 16 may skip and 17 may not.
                val onPhoneClick = extra as Function0<*>?
                val onEmailClick = state as Function0<*>?
                if ((changedFlags and 0x11) == 16 && (composer as ComposerBackend).shouldSkip()) {
                    (composer as ComposerBackend).skipToGroupEnd()
                } else {
                    // Locale.ROOT keeps the upper-casing the same whatever the device locale is.
                    val title = StringResources.stringResource(composer, R.string.auth_yandex_acquire_registration_support)
                        .uppercase(Locale.ROOT)
                    DialogHeaders.DialogTitle(0, 0, composer, null, title)
                    val email = StringResources.stringResource(composer, R.string.auth_contact_dialog_email)
                    val backend = composer as ComposerBackend
                    backend.startGroup(-44933086)
                    // The merged e-mail click handler is remembered and rebuilt only when action
                    // or onEmailClick changes, or on first composition when the stored value is
                    // still the empty sentinel. This gives the dialog item a stable lambda.
                    val emailChanged = backend.changed(action) or backend.changed(onEmailClick)
                    var emailClick = backend.rememberedValue()
                    if (emailChanged || emailClick === empty) {
                        emailClick = CombinedAction(3, action, onEmailClick)
                        backend.updateRememberedValue(emailClick)
                    }
                    val onEmailItemClick = emailClick as Function0<*>
                    backend.endGroup(false)
                    // The e-mail row uses default padding, while the phone row below gets
                    // phoneModifier.
                    DialogItems.DialogTextButton(email, null, null, 0L, false, onEmailItemClick, backend, 0, 2046)
                    backend.startGroup(-943981937)
                    backend.consume(UiLocals.uriHandler)
                    backend.endGroup(false)
                    val phoneModifier = Paddings.paddingSidesWithDefaults(emptyModifier, 0.0f, 0.0f, 0.0f, 40.0f, 7)
                    val phoneResId = R.string.auth_contact_dialog_phone
                    // payload must be a non-null String in this variant; a null here fails the
                    // cast.
                    val phone = payload as String
                    // Shown in international format; the raw number is shown if it can't be parsed.
                    var formattedPhone: Any? = try {
                        // The parse gets no default region, so the number must carry its own
                        // country code. Any exception is captured as ResultFailure instead of
                        // propagating.
                        PhoneValidators.phoneNumberUtil.parse(phone, null)
                    } catch (e: Throwable) {
                        ResultFailure(e)
                    }
                    // A successful parse is rebuilt into text below: the national significant
                    // number, optionally reformatted, then an extension, then a country-code
                    // prefix.
                    if (formattedPhone !is ResultFailure) {
                        val number = formattedPhone as ParsedPhoneNumber
                        val phoneUtil = PhoneValidators.phoneNumberUtil
                        val builder = StringBuilder(20)
                        builder.setLength(0)
                        val countryCode = number.countryCode
                        var nationalNumber = PhoneNumberParser.getNationalSignificantNumber(number)
                        // A country code with no known region skips both the formatting rules and
                        // the prefix, so only the bare national number is shown.
                        if (phoneUtil.countryCodeToRegionCodes.containsKey(countryCode)) {
                            val metadata = phoneUtil.getMetadataForRegionOrCallingCode(
                                countryCode,
                                phoneUtil.getRegionCodeForCountryCode(countryCode),
                            )
                            val regexCache = phoneUtil.regexCache
                            // International format rules are used when the metadata has any;
                            // otherwise the national rules are used.
                            val iterator = (
                                if (metadata.intlNumberFormats.size != 0) metadata.intlNumberFormats
                                else metadata.numberFormats
                                ).iterator()
                            var numberFormat: NumberFormatRule?
                            while (true) {
                                if (!iterator.hasNext()) {
                                    numberFormat = null
                                    break
                                }
                                // The loop keeps the first rule whose leading-digits check passes
                                // and whose pattern matches the whole national number. If the
                                // iterator runs out, the rule is left null.
                                numberFormat = iterator.next() as NumberFormatRule
                                // Only the last leading-digits pattern is tested, and only against
                                // the start of the number (lookingAt). A rule with no
                                // leading-digits patterns goes straight to the full-pattern test.
                                var size = numberFormat.leadingDigitsPatterns.size
                                if (size != 0) {
                                    size--
                                    if (!regexCache.getPatternForRegex(numberFormat.leadingDigitsPatterns[size] as String)
                                            .matcher(nationalNumber).lookingAt()
                                    ) {
                                        continue
                                    }
                                }
                                if (regexCache.getPatternForRegex(numberFormat.pattern).matcher(nationalNumber).matches()) {
                                    break
                                }
                            }
                            // With no matching rule, the national number is kept as unformatted
                            // digits.
                            if (numberFormat != null) {
                                val format = numberFormat.format
                                // replaceAll applies the rule's group layout, for example turning
                                // digits captured as three groups into those groups separated by
                                // the format's spacing.
                                nationalNumber = regexCache.getPatternForRegex(numberFormat.pattern)
                                    .matcher(nationalNumber).replaceAll(format)
                            }
                            builder.append(nationalNumber)
                            // An extension is added only when it is present and non-empty, after
                            // the preferred prefix from metadata or after " ext. ".
                            if (number.hasExtension && number.extension.length > 0) {
                                if (metadata.hasPreferredExtnPrefix) {
                                    builder.append(metadata.preferredExtnPrefix)
                                    builder.append(number.extension)
                                } else {
                                    builder.append(" ext. ")
                                    builder.append(number.extension)
                                }
                            }
                            // The ordinal picks the prefix style. 0 gives "+CC" directly before
                            // the digits, 1 gives "+CC " with a space, 3 gives "tel:+CC-", and any
                            // other value adds no prefix.
                            val formatIndex = InlineHelpers.formatOrdinal(2)
                            if (formatIndex != 0) {
                                if (formatIndex != 1) {
                                    if (formatIndex == 3) {
                                        // Each insert goes at index 0, so they are applied in
                                        // reverse. For country code 7 and digits 123, the result
                                        // is "tel:+7-123".
                                        builder.insert(0, "-").insert(0, countryCode).insert(0, '+').insert(0, "tel:")
                                    }
                                } else {
                                    // For country code 7 and a formatted number "123 45", this
                                    // yields "+7 123 45".
                                    builder.insert(0, " ").insert(0, countryCode).insert(0, '+')
                                }
                            } else {
                                builder.insert(0, countryCode).insert(0, '+')
                            }
                        } else {
                            // Reached only when the country code has no region mapping; no prefix
                            // or extension is added.
                            builder.append(nationalNumber)
                        }
                        formattedPhone = builder.toString()
                    }
                    // The formatted text is used when parsing succeeded and the raw payload string
                    // otherwise, so parse failures still show the number.
                    val phoneText = StringResources.formattedStringResource(
                        phoneResId,
                        arrayOf<Any?>((if (formattedPhone !is ResultFailure) formattedPhone else phone) as String),
                        backend,
                    )
                    backend.startGroup(-44921502)
                    // Same remember pattern as the e-mail handler, keyed on action and
                    // onPhoneClick and wrapped with a different first argument (4 instead of 3).
                    val phoneChanged = backend.changed(action) or backend.changed(onPhoneClick)
                    var phoneClick = backend.rememberedValue()
                    if (phoneChanged || phoneClick === empty) {
                        phoneClick = CombinedAction(4, action, onPhoneClick)
                        backend.updateRememberedValue(phoneClick)
                    }
                    val onPhoneItemClick = phoneClick as Function0<*>
                    backend.endGroup(false)
                    // The phone row carries the only custom padding in this dialog.
                    DialogItems.DialogTextButton(phoneText, phoneModifier, null, 0L, false, onPhoneItemClick, backend, 0, 2044)
                }
                Unit
            }
            3 -> {
                val contentPadding = o as ContentPadding
                val composer = o1 as Composer
                val changedFlags = (o2 as Number).toInt()
                val flags = if ((changedFlags and 6) == 0) {
                    changedFlags or (if ((composer as ComposerBackend).changed(contentPadding)) 4 else 2)
                } else {
                    changedFlags
                }
                if ((flags and 0x13) == 18 && (composer as ComposerBackend).shouldSkip()) {
                    (composer as ComposerBackend).skipToGroupEnd()
                } else {
                    // A box with top-start alignment holds the nickname content, padded only by
                    // the scaffold padding and not filling the screen.
                    val modifier = Paddings.padding(emptyModifier, contentPadding)
                    val nicknameState = state as NicknameContentState?
                    val nickname = payload as String?
                    val onNicknameChange = extra as Function1<*, *>?
                    val boxPolicy = BoxPolicies.boxMeasurePolicy(Alignments.topStart, false)
                    // Node emission follows the same pattern as the other screens: create or reuse
                    // the node, set the policy and locals, update the key hash when needed, then
                    // set the modifier.
                    val keyHash = CompositionKeys.currentCompositeKeyHash(composer)
                    val backend = composer as ComposerBackend
                    val locals = backend.currentLocals()
                    val materializedModifier = ModifierMaterializer.materialize(composer, modifier)
                    val nodeOps = UiNodeOpsHolder.instance
                    val nodeFactory = UiNodeOps.nodeFactory
                    backend.startReusableNode()
                    if (backend.inserting) {
                        backend.createNode(nodeFactory)
                    } else {
                        backend.useNode()
                    }
                    val keyHashSetter = AuthScreensKt.updateNodePolicy(nodeOps, composer, boxPolicy, composer, locals)
                    if (backend.inserting || backend.rememberedValue() != keyHash) {
                        AuthScreensKt.applyCompositeKeyHash(keyHash, composer, keyHash, keyHashSetter)
                    }
                    NodeUpdater.set(composer, materializedModifier, UiNodeOps.setModifier)
                    // The nickname state, current text, change callback and this object's action
                    // are all forwarded unchanged; any validation happens inside NicknameContent.
                    NicknameComposablesKt.NicknameContent(nicknameState, nickname, onNicknameChange, action, composer, 0)
                    backend.endGroup(true)
                }
                Unit
            }
            4 -> {
                val composer = o1 as Composer
                val changedFlags = (o2 as Number).toInt()
                // Like the contact dialog, this sheet body takes no padding and skips only when
                // flags & 0x11 equals 16.
                val navigator = extra as SupportNavigator?
                val context = payload as Context?
                if ((changedFlags and 0x11) == 16 && (composer as ComposerBackend).shouldSkip()) {
                    (composer as ComposerBackend).skipToGroupEnd()
                } else {
                    val fillWidth = FillModifiers.fillMaxWidth
                    ThemeAccessors.dimens(composer)
                    ThemeAccessors.dimens(composer)
                    ThemeAccessors.dimens(composer)
                    ThemeAccessors.dimens(composer)
                    val messageModifier = Paddings.paddingSides(fillWidth, 16.0f, 16.0f, 16.0f, 16.0f)
                    // state must be a non-null support sheet data object here; its message is
                    // drawn as annotated text in the body style and primary text colour.
                    AnnotatedTextComposables.Text(
                        (state as SupportBottomSheetState).message, messageModifier, 0L, 0L, 0L, 0L, 0, false, 0, 0,
                        TextStyleSpec.copyDefault(
                            ThemeAccessors.typography(composer).body,
                            ThemeAccessors.colors(composer).text.primary,
                            0L, null, null, 0L, 0L, null, null, 16777214,
                        ),
                        composer, 0, 65532,
                    )
                    ThemeAccessors.dimens(composer)
                    ThemeAccessors.dimens(composer)
                    ThemeAccessors.dimens(composer)
                    val buttonModifier = Paddings.paddingSidesWithDefaults(fillWidth, 16.0f, 0.0f, 16.0f, 16.0f, 2)
                    val buttonText = StringResources.stringResource(composer, R.string.auth_email_confirm_support_button)
                    val backend = composer as ComposerBackend
                    backend.startGroup(-847991937)
                    // The support click handler is rebuilt when action changes or when the context
                    // or navigator instance changes, so it never keeps an old context or
                    // navigator.
                    val changed = backend.changed(action) or backend.changedInstance(context) or
                        backend.changedInstance(navigator)
                    var supportClick = backend.rememberedValue()
                    if (changed || supportClick === empty) {
                        // The handler bundles action, context and navigator; the 0 is passed as
                        // given.
                        supportClick = BottomSheetAction(action, context, navigator, 0)
                        backend.updateRememberedValue(supportClick)
                    }
                    val onSupportClick = supportClick as Function0<*>
                    backend.endGroup(false)
                    // The button is never shown as loading here (false), and its click uses the
                    // remembered handler.
                    Components.PrimaryButton(buttonText, buttonModifier, false, false, onSupportClick, backend, 0, 12)
                }
                Unit
            }
            5 -> {
                val contentPadding = o as ContentPadding
                val composer = o1 as Composer
                val changedFlags = (o2 as Number).toInt()
                val flags = if ((changedFlags and 6) == 0) {
                    changedFlags or (if ((composer as ComposerBackend).changed(contentPadding)) 4 else 2)
                } else {
                    changedFlags
                }
                if ((flags and 0x13) == 18 && (composer as ComposerBackend).shouldSkip()) {
                    (composer as ComposerBackend).skipToGroupEnd()
                } else {
                    // The e-mail confirmation box fills the padded screen and centres its single
                    // child.
                    val modifier = Paddings.padding(FillModifiers.fillMaxSize, contentPadding)
                    val alignment = Alignments.center
                    val emailState = state as EmailConfirmUiState?
                    val onCodeChange = payload as Function1<*, *>?
                    val onSecondaryAction = extra as Function0<*>?
                    val boxPolicy = BoxPolicies.boxMeasurePolicy(alignment, false)
                    val keyHash = CompositionKeys.currentCompositeKeyHash(composer)
                    val backend = composer as ComposerBackend
                    val locals = backend.currentLocals()
                    val materializedModifier = ModifierMaterializer.materialize(composer, modifier)
                    val nodeFactory = UiNodeOps.nodeFactory
                    backend.startReusableNode()
                    if (backend.inserting) {
                        backend.createNode(nodeFactory)
                    } else {
                        backend.useNode()
                    }
                    // Unlike branches 0, 1 and 3, this branch sets the measure policy, locals and
                    // key hash directly, with the same create-or-reuse order.
                    NodeUpdater.set(composer, boxPolicy, UiNodeOps.setMeasurePolicy)
                    NodeUpdater.set(composer, locals, UiNodeOps.setCompositionLocals)
                    val keyHashSetter = UiNodeOps.setCompositeKeyHash
                    if (backend.inserting || backend.rememberedValue() != keyHash) {
                        InlineHelpers.applyCompositeKeyHash(keyHash, backend, keyHash, keyHashSetter)
                    }
                    NodeUpdater.set(composer, materializedModifier, UiNodeOps.setModifier)
                    // Progress, content and error each get a separately keyed group; null or any
                    // other state type reaches the throw.
                    if (emailState is EmailConfirmProgress) {
                        backend.startGroup(1775196385)
                        UnbindComposables.ProgressScreen(composer, 0)
                        backend.endGroup(false)
                    } else if (emailState is EmailConfirmContent) {
                        backend.startGroup(1775304327)
                        // payload is the code-change callback, action is the primary action, and
                        // extra is the secondary action.
                        UnbindComposables.EmailConfirmContentScreen(
                            emailState, onCodeChange, action, onSecondaryAction, composer, 0,
                        )
                        backend.endGroup(false)
                    } else {
                        if (emailState !is EmailConfirmError) {
                            throw com.appsflyer.internal.e.p(1719831137, backend, false)
                        }
                        backend.startGroup(1775627192)
                        val title = emailState.title
                        val message = emailState.message
                        // The error screen's button uses the handler stored in the error state
                        // itself, not this object's action.
                        val onButtonClick = emailState.onButtonClick
                        UnbindComposables.ErrorScreen(title, message, emailState.buttonText, onButtonClick, composer, 0)
                        backend.endGroup(false)
                    }
                    backend.endGroup(true)
                }
                Unit
            }
            else -> {
                val contentPadding = o as ContentPadding
                val composer = o1 as Composer
                val changedFlags = (o2 as Number).toInt()
                val flags = if ((changedFlags and 6) == 0) {
                    changedFlags or (if ((composer as ComposerBackend).changed(contentPadding)) 4 else 2)
                } else {
                    changedFlags
                }
                if ((flags and 0x13) == 18 && (composer as ComposerBackend).shouldSkip()) {
                    (composer as ComposerBackend).skipToGroupEnd()
                } else {
                    // Any variant not matched above ends up in this branch. It expects an SMS
                    // confirmation state, an input controller and a code-change callback.
                    val modifier = Paddings.padding(FillModifiers.fillMaxSize, contentPadding)
                    val alignment = Alignments.center
                    // A null state is accepted by the cast but then reaches the throw, because it
                    // matches none of the three state types.
                    val smsState = state as SmsConfirmUiState?
                    val inputController = payload as SmsInputController?
                    val onCodeChange = extra as Function1<*, *>?
                    val boxPolicy = BoxPolicies.boxMeasurePolicy(alignment, false)
                    val keyHash = CompositionKeys.currentCompositeKeyHash(composer)
                    val backend = composer as ComposerBackend
                    val locals = backend.currentLocals()
                    val materializedModifier = ModifierMaterializer.materialize(composer, modifier)
                    val nodeFactory = UiNodeOps.nodeFactory
                    backend.startReusableNode()
                    if (backend.inserting) {
                        backend.createNode(nodeFactory)
                    } else {
                        backend.useNode()
                    }
                    NodeUpdater.set(composer, boxPolicy, UiNodeOps.setMeasurePolicy)
                    NodeUpdater.set(composer, locals, UiNodeOps.setCompositionLocals)
                    val keyHashSetter = UiNodeOps.setCompositeKeyHash
                    if (backend.inserting || backend.rememberedValue() != keyHash) {
                        InlineHelpers.applyCompositeKeyHash(keyHash, backend, keyHash, keyHashSetter)
                    }
                    NodeUpdater.set(composer, materializedModifier, UiNodeOps.setModifier)
                    // The checks run in the order progress, error, content; only the content
                    // screen receives the input controller and callbacks.
                    if (smsState is SmsConfirmProgress) {
                        backend.startGroup(-1604920167)
                        UnbindComposables.ProgressScreen(composer, 0)
                        backend.endGroup(false)
                    } else if (smsState is SmsConfirmError) {
                        backend.startGroup(1787153739)
                        val buttonText = smsState.buttonText
                        UnbindComposables.ErrorScreen(
                            smsState.title, smsState.message, buttonText, smsState.onButtonClick, composer, 0,
                        )
                        backend.endGroup(false)
                    } else {
                        // Anything other than the three known SMS states, including null, ends in
                        // the throw.
                        if (smsState !is SmsConfirmContent) {
                            throw com.appsflyer.internal.e.p(-1604921477, backend, false)
                        }
                        backend.startGroup(-1604908874)
                        // The input controller comes first, followed by the state, the code-change
                        // callback and this object's action.
                        UnbindComposables.SmsConfirmContentScreen(
                            inputController, smsState, onCodeChange, action, composer, 0,
                        )
                        backend.endGroup(false)
                    }
                    backend.endGroup(true)
                }
                Unit
            }
        }
    }
}

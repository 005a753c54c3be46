/*
 * Builds the phone-code confirmation screen out of composable-style functions that each take a
 * composer and a changed bitmask. PhoneConfirmScreen keeps a host state, a scroll-derived flag and
 * an effect handler across passes. It feeds effects into that handler and passes top bar,
 * notification host and body lambdas to ayb.a. PhoneConfirmContent stacks the title, code input,
 * error text, optional description and optional forgot button, then the resend timer button and a
 * progress overlay. Every function packs per-argument change flags into 3-bit slots and skips its
 * body only when all of them report unchanged. Each one then stores an object holding its
 * arguments in the d field of ig.r()'s result.
 */
package ru.evtatia.sdk.auth.phone.confirm.presentation

import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.confirmationHelp.presentation.ScrollStateDerivation
import ru.evtatia.sdk.auth.qrAuth.success.presentation.QrAuthSuccessComposables
import ru.evtatia.sdk.kassa.payments.api.ComposeNodeHelpers

import unnamed.aaa
import unnamed.and
import unnamed.ayb
import unnamed.b73
import unnamed.bgc
import unnamed.db2
import unnamed.et2
import unnamed.fe
import unnamed.gu5
import unnamed.h1c
import unnamed.h50
import unnamed.hfd
import unnamed.ig5
import unnamed.io2
import unnamed.jfe
import unnamed.jo2
import unnamed.k6e
import unnamed.kb3
import unnamed.lld
import unnamed.md2
import unnamed.n2f
import unnamed.nh7
import unnamed.oo2
import unnamed.po2
import unnamed.q78
import unnamed.re0
import unnamed.sj5
import unnamed.w99
import unnamed.wae
import unnamed.wrc
import unnamed.x12
import unnamed.xgd
import unnamed.xpc
import unnamed.zsc
import unnamed.zv3
import unnamed.zyc

/**
 * Wires the whole screen together: content, effects and callbacks are split among the top bar,
 * notification host and body lambdas, and colors.c.d goes to ayb.a.
 */
fun PhoneConfirmScreen(
    content: ScreenContent,
    effects: x12,
    type: ProcessType,
    productType: Config.ProductType,
    onBack: () -> Unit,
    onResend: () -> Unit,
    onCodeChanged: (String) -> Unit,
    onClose: () -> Unit,
    onForgot: () -> Unit,
    composer: po2,
    changed: Int
) {
    val ig = composer as ig5
    ig.Z(1625688592)
    // Parameter i owns the slot at bits 3i+1..3i+3. When the caller left it zero, the argument is
    // checked, and the slot gets its high bit (4, 32, 256, …) on true or its low bit (2, 16, 128,
    // …) otherwise.
    var dirty = changed
    if ((changed and 6) == 0) {
        // For content only, bit 8 of changed picks ig.h over ig.f; with changed = 0, ig.f(content)
        // chooses between 4 and 2.
        dirty = (if (if ((changed and 8) == 0) ig.f(content) else ig.h(content)) 4 else 2) or changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (ig.h(effects)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (ig.f(type)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (ig.f(productType)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (ig.h(onBack)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (ig.h(onResend)) 131072 else 65536)
    }
    if ((0x180000 and changed) == 0) {
        dirty = dirty or (if (ig.h(onCodeChanged)) 1048576 else 524288)
    }
    if ((0xc00000 and changed) == 0) {
        dirty = dirty or (if (ig.h(onClose)) 8388608 else 4194304)
    }
    if ((0x6000000 and changed) == 0) {
        dirty = dirty or (if (ig.h(onForgot)) 67108864 else 33554432)
    }
    // nothing changed since the last composition: skip the body
    if ((0x2492493 and dirty) == 38347922 && ig.A()) {
        ig.R()
    } else {
        ig.X(-419561298)
        val rememberedHost = ig.L()
        val empty = oo2.a
        // A new host state is created only when ig.L() returns the same object as oo2.a; otherwise
        // the returned object is reused.
        val hostState = (if (rememberedHost === empty) ComposeNodeHelpers.createAndRememberHostState(ig) else rememberedHost) as wrc
        ig.p(false)
        val hostController = aaa.H(hostState, ig)
        val scrollState = b73.J(ig)
        ig.X(-419555967)
        var isScrolled = ig.L()
        if (isScrolled === empty) {
            // The ScrollStateDerivation is built and handed to ig.i0 only on that first pass, then
            // reused; the top bar reads it as scrolledState.
            isScrolled = zsc.b(ScrollStateDerivation(scrollState, 1))
            ig.i0(isScrolled)
        }
        val scrolledState = isScrolled as zyc
        ig.p(false)
        ig.X(-419553630)
        val hostChanged = ig.h(hostController)
        var effectHandler = ig.L()
        // The handler is rebuilt when ig.h reports hostController changed, so it follows the
        // current controller; otherwise the stored one is reused.
        if (hostChanged || effectHandler === empty) {
            effectHandler = PhoneConfirmEffectHandler(hostController, null)
            ig.i0(effectHandler)
        }
        val handler = effectHandler as Function2<*, *, *>
        ig.p(false)
        // Shifting right by 3 moves effects' slot (bits 4-5) into bits 1-2, jfe.a0's
        // first-argument slot; 32 becomes 4.
        jfe.a0(effects, handler, ig, (dirty shr 3) and 0xe)
        val screenModifier = b73.K(q78.b)
        // Only the top bar gets onBack and onClose, and only the body gets onCodeChanged, onResend
        // and onForgot.
        val topBar = jfe.e0(1720972053, ig, PhoneConfirmTopBarContent(onBack, scrolledState, productType, content, onClose))
        val notificationHost = jfe.e0(-372284663, ig, PhoneConfirmNotificationHost(hostState, hostController))
        ig.X(688974506)
        val colors = ig.j(and.a) as n2f
        ig.p(false)
        ayb.a(
            screenModifier, null, topBar, null, notificationHost, null, 0, false, null, 0.0f, 0L, 0L, 0L, colors.c.d, 0L,
            jfe.e0(-617780146, ig, PhoneConfirmBodyContent(content, scrollState, type, onCodeChanged, onResend, onForgot)),
            ig, 24960, 98282
        )
    }
    // This runs on both branches and stores the original changed, not dirty.
    val scope = ig.r()
    if (scope != null) {
        scope.d = PhoneConfirmScreenRestart(
            content, effects, type, productType, onBack, onResend, onCodeChanged, onClose, onForgot, changed
        )
    }
}

fun TitleText(text: String, composer: po2, changed: Int) {
    val ig = composer as ig5
    ig.Z(894605886)
    var dirty = changed
    if ((changed and 6) == 0) {
        dirty = changed or (if (ig.f(text)) 4 else 2)
    }
    // Text has the only slot, so the value 2 means bit 0 is clear and the slot reports unchanged.
    if ((dirty and 3) == 2 && ig.A()) {
        ig.R()
    } else {
        val titleModifier = bgc.e0(xpc.a, "PhoneConfirmTestTags.titleText")
        ig.X(688974506)
        val colors = ig.j(and.a) as n2f
        ig.p(false)
        val color = colors.a.a
        ig.X(-1883904958)
        val typography = ig.j(and.c) as k6e
        ig.p(false)
        val style = typography.f
        // (dirty and 0xe) forwards text's slot as lld.b's first slot, and 0x30 fills the second
        // slot, which belongs to titleModifier.
        lld.b(text, titleModifier, color, 0L, 0L, xgd(3), 0L, 0, false, 0, 0, null, style, ig, (dirty and 0xe) or 0x30, 0, 65016)
    }
    val scope = ig.r()
    if (scope != null) {
        scope.d = re0(text, changed, 8)
    }
}

/**
 * Same shape as TitleText, but styled with typography.k and colors.a.b, and with 32.0f as w99.G's
 * second argument.
 */
fun DescriptionText(text: String, composer: po2, changed: Int) {
    val ig = composer as ig5
    ig.Z(-57136742)
    var dirty = changed
    if ((changed and 6) == 0) {
        dirty = changed or (if (ig.f(text)) 4 else 2)
    }
    if ((dirty and 3) == 2 && ig.A()) {
        ig.R()
    } else {
        val baseModifier = xpc.a
        ig.X(-943981937)
        ig.j(and.b) as zv3
        ig.p(false)
        val descriptionModifier = bgc.e0(w99.G(baseModifier, 0.0f, 32.0f, 0.0f, 0.0f, 13), "PhoneConfirmTestTags.descriptionText")
        ig.X(-1883904958)
        val typography = ig.j(and.c) as k6e
        ig.p(false)
        val style = typography.k
        ig.X(688974506)
        val colors = ig.j(and.a) as n2f
        ig.p(false)
        lld.b(text, descriptionModifier, colors.a.b, 0L, 0L, xgd(3), 0L, 2, false, 2, 0, null, style, ig, dirty and 0xe, 3120, 54776)
    }
    val scope = ig.r()
    if (scope != null) {
        scope.d = re0(text, changed, 9)
    }
}

/**
 * Same shape as DescriptionText, using typography.n, colors.a.h and 24.0f. A null text emits
 * nothing, yet the re0 object is still stored.
 */
fun CodeErrorText(text: String?, composer: po2, changed: Int) {
    val ig = composer as ig5
    ig.Z(-749800165)
    var dirty = changed
    if ((changed and 6) == 0) {
        dirty = changed or (if (ig.f(text)) 4 else 2)
    }
    if ((dirty and 3) == 2 && ig.A()) {
        ig.R()
    } else if (text != null) {
        val baseModifier = xpc.a
        ig.X(-943981937)
        ig.j(and.b) as zv3
        ig.p(false)
        val errorModifier = bgc.e0(w99.G(baseModifier, 0.0f, 24.0f, 0.0f, 0.0f, 13), "PhoneConfirmTestTags.codeErrorText")
        ig.X(-1883904958)
        val typography = ig.j(and.c) as k6e
        ig.p(false)
        val style = typography.n
        ig.X(688974506)
        val colors = ig.j(and.a) as n2f
        ig.p(false)
        lld.b(text, errorModifier, colors.a.h, 0L, 0L, xgd(3), 0L, 2, false, 2, 0, null, style, ig, dirty and 0xe, 3120, 54776)
    }
    val scope = ig.r()
    if (scope != null) {
        scope.d = re0(text, changed, 7)
    }
}

/**
 * Lays out the confirmation form for a ConfirmContent and routes input to three callbacks;
 * content.isProgress drives both the enabled state and the overlay.
 */
fun PhoneConfirmContent(
    modifier: h1c,
    content: ConfirmContent,
    type: ProcessType,
    onCodeChanged: (String) -> Unit,
    onResend: () -> Unit,
    onForgot: () -> Unit,
    composer: po2,
    changed: Int
) {
    // This single value is shared by both gu5 wrappers, so the forgot and resend buttons use the
    // same alignment.
    val start = nh7.q
    val ig = composer as ig5
    ig.Z(877675917)
    var dirty = changed
    if ((changed and 6) == 0) {
        dirty = (if (ig.f(modifier)) 4 else 2) or changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (ig.h(content)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (ig.f(type)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (ig.h(onCodeChanged)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (ig.h(onResend)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (ig.h(onForgot)) 131072 else 65536)
    }
    // This is the six-slot form of PhoneConfirmScreen's skip test: 74898 is 0x12492, meaning bit 0
    // is clear and all six low slot bits are set.
    if ((0x12493 and dirty) == 74898 && ig.A()) {
        ig.R()
    } else {
        val scrollModifier = b73.V(xpc.c, modifier)
        hfd.p(ig)
        val paddedModifier = w99.E(scrollModifier, 16.0f, 0.0f, 2)
        val top = nh7.p
        // outer layout node
        val outerPolicy = md2.a(h50.g, top, ig, 6)
        val outerKeyHash = db2.D(ig)
        val outerLocals = ig.l()
        val outerModifier = kb3.P(ig, paddedModifier)
        val nodeFactory = jo2.G8
        val constructor = io2.b
        ig.b0()
        if (ig.S) {
            ig.k(constructor)
        } else {
            ig.l0()
        }
        val setOuterKeyHash = ComposeNodeHelpers.applyMeasurePolicy(nodeFactory, ig, outerPolicy, ig, outerLocals)
        if (ig.S || ig.L() != outerKeyHash) {
            ComposeNodeHelpers.setCompositeKeyHash(outerKeyHash, outerKeyHash, setOuterKeyHash, ig)
        }
        val setModifier = io2.d
        wae.f(ig, outerModifier, setModifier)
        // inner layout node
        val innerPolicy = md2.a(h50.c, top, ig, 0)
        val innerKeyHash = db2.D(ig)
        val innerLocals = ig.l()
        val emptyModifier = q78.b
        val innerModifier = kb3.P(ig, emptyModifier)
        ig.b0()
        if (ig.S) {
            ig.k(constructor)
        } else {
            ig.l0()
        }
        val setInnerKeyHash = ComposeNodeHelpers.applyMeasurePolicy(nodeFactory, ig, innerPolicy, ig, innerLocals)
        if (ig.S || ig.L() != innerKeyHash) {
            ComposeNodeHelpers.setCompositeKeyHash(innerKeyHash, innerKeyHash, setInnerKeyHash, ig)
        }
        wae.f(ig, innerModifier, setModifier)
        TitleText(aaa.M(ig, R.string.auth_phone_confirm_title), ig, 0)
        val confirmCode = content.confirmCode
        val isProgress = content.isProgress
        val codeLength = content.codeLength
        // Both et2.b and RetryTimerButton get this flag, so while isProgress is true both receive
        // false.
        val enabled = !isProgress
        hfd.p(ig)
        val codeInputModifier = bgc.e0(w99.G(emptyModifier, 0.0f, 40.0f, 0.0f, 0.0f, 13), "PhoneConfirmTestTags.smsCodeInput")
        ig.X(-1290932741)
        // onCodeChanged's slot is 0x1c00, and only 2048, its high bit, counts as changed. A new
        // CodeInputCallback is built then, or when ig.L() yields oo2.a.
        val callbackChanged = (dirty and 0x1c00) == 2048
        var codeCallback = ig.L()
        if (callbackChanged || codeCallback === oo2.a) {
            codeCallback = CodeInputCallback(onCodeChanged, 0)
            ig.i0(codeCallback)
        }
        val onCodeInput = codeCallback as Function1<*, *>
        ig.p(false)
        et2.b(confirmCode, codeInputModifier, codeLength, enabled, onCodeInput, ig, 0)
        CodeErrorText(content.failure, ig, 0)
        val phone = content.phone
        ig.X(-1290923998)
        // The phone is the format argument, so the description is skipped when content.phone is
        // null.
        if (phone != null) {
            DescriptionText(aaa.L(R.string.auth_phone_confirm_description, arrayOf<Any>(phone), ig), ig, 0)
        }
        ig.p(false)
        ig.X(-1290916091)
        // Only CHANGE_EMAIL shows the forgot button. (dirty shr 6) and 0x1c00 moves onForgot's
        // slot from bits 16-18 to bits 10-12, sj5.f's fourth-argument slot.
        if (type == ProcessType.CHANGE_EMAIL) {
            val forgotAlignModifier = gu5(start)
            com.appsflyer.internal.h.n(ig, ig, ig)
            val forgotModifier = bgc.e0(w99.G(forgotAlignModifier, 16.0f, 16.0f, 16.0f, 0.0f, 8), "PhoneConfirmTestTags.forgotButton")
            sj5.f(aaa.M(ig, R.string.auth_phone_confirm_forgot), forgotModifier, false, onForgot, ig, (dirty shr 6) and 0x1c00, 4)
        }
        ig.p(false)
        // This first close ends the inner node. The resend button follows inside the outer node,
        // which the second ig.p(true) closes before ProgressOverlay.
        ig.p(true)
        val resendAlignModifier = gu5(start)
        hfd.p(ig)
        // (dirty shl 3) and 0x70000 moves onResend's slot from bits 13-15 to bits 16-18, the
        // sixth-argument slot where onResend is passed.
        QrAuthSuccessComposables.RetryTimerButton(
            bgc.e0(w99.G(resendAlignModifier, 0.0f, 0.0f, 0.0f, 16.0f, 7), "PhoneConfirmTestTags.resendSmsButton"),
            R.string.auth_phone_confirm_retry_action_text,
            R.string.auth_phone_confirm_retry_timer_text,
            content.nextAvailableFrom,
            enabled,
            onResend,
            ig,
            (dirty shl 3) and 0x70000
        )
        ig.p(true)
        QrAuthSuccessComposables.ProgressOverlay(isProgress, ig, 0)
    }
    val scope = ig.r()
    if (scope != null) {
        // As in PhoneConfirmScreen, the fe object keeps every argument and the original changed.
        scope.d = fe(modifier, content, type, onCodeChanged, onResend, onForgot, changed, 7)
    }
}

/*
 * Renders the password-creation form as a callable that receives a scope, a composer and a change
 * mask, and it returns Unit in every case. Unless the skip test at the top passes, it opens an
 * outer column and an inner column. It then places the first password input, the submit button,
 * the three password rules, the second password input and, while state.isLoading is true, a
 * progress indicator. It ends by passing the full state and callbacks to
 * PasswordCreateComposables.showScreen. Input text and visibility flags come from dh8 holders
 * through value, and each event lambda is cached and rebuilt only when what it captures changes.
 */
package ru.evtatia.sdk.auth.password.create.presentation

import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.qrAuth.success.presentation.PasswordInputs
import ru.evtatia.sdk.kassa.payments.api.LayoutNodeUpdaters
import unnamed.aaa
import unnamed.b73
import unnamed.db2
import unnamed.dh8
import unnamed.gu5
import unnamed.h50
import unnamed.hfd
import unnamed.ig5
import unnamed.io2
import unnamed.iwa
import unnamed.jo2
import unnamed.kb3
import unnamed.md2
import unnamed.nh7
import unnamed.od2
import unnamed.oo2
import unnamed.po2
import unnamed.pv9
import unnamed.q78
import unnamed.ue5
import unnamed.w99
import unnamed.wae
import unnamed.xpc
import unnamed.zd
import unnamed.ze0
import unnamed.zs6

/**
 * Sixteen fields are fixed at construction. Four dh8 holders are read through value and cast to
 * String or Boolean, so a holder of another type throws ClassCastException at render time, while
 * loadingState is only forwarded to showScreen.
 */
public class CreatePasswordContent2(
    @JvmField val state: PasswordCreateContent,
    @JvmField val processType: ProcessType,
    @JvmField val productType: Config.ProductType,
    @JvmField val loadingState: dh8,
    @JvmField val isCompact: Boolean,
    @JvmField val remoteConfig: RemoteConfig,
    @JvmField val onBack: () -> Unit,
    @JvmField val onAction: (ProcessType) -> Unit,
    @JvmField val firstPasswordState: dh8,
    @JvmField val onFirstPasswordChange: (String) -> Unit,
    @JvmField val isPasswordVisible: dh8,
    @JvmField val onVisibilityToggle: () -> Unit,
    @JvmField val secondPasswordState: dh8,
    @JvmField val secondPasswordVisibility: dh8,
    @JvmField val onSubmit: (String) -> Unit,
    @JvmField val onSecondPasswordChange: (String) -> Unit,
) : ue5 {
    /**
     * All three arguments arrive as Any? and are cast straight away, so a wrong scope or composer
     * type, or a non-Number change mask, fails before anything is drawn.
     */
    public override fun invoke(`$this$AuthComponent`: Any?, `$composer`: Any?, `$changed`: Any?): Any {
        val scope = `$this$AuthComponent` as pv9
        val composer = `$composer` as po2
        val changed = (`$changed` as Number).toInt()
        // Skip the content when nothing changed and the composer allows skipping
        val dirty = if ((changed and 6) == 0) changed or (if ((composer as ig5).f(scope)) 4 else 2) else changed
        // If this test passes, only R runs and the whole form is left out of this pass.
        if ((dirty and 0x13) == 18 && (composer as ig5).A()) {
            composer.R()
        } else {
            // Outer column
            val rootModifier = w99.B(xpc.c, scope)
            val horizontalAlignment = nh7.p
            val verticalArrangement = h50.c
            // The same arrangement and alignment are reused for the inner column, so both columns
            // are laid out with one policy shape.
            val outerPolicy = md2.a(verticalArrangement, horizontalAlignment, composer, 0)
            val outerKeyHash = db2.D(composer)
            val composerImpl = composer as ig5
            val outerLocals = composerImpl.l()
            val outerModifier = kb3.P(composer, rootModifier)
            val nodeCompanion = jo2.G8
            val nodeFactory = io2.b
            // The branch on S chooses between k with nodeFactory and l0; the inner column repeats
            // the same sequence in the same order.
            composerImpl.b0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.l0()
            }
            val outerKeyHashSetter = LayoutNodeUpdaters.setMeasurePolicy(nodeCompanion, composer, outerPolicy, composer, outerLocals)
            // The key hash is written only when S is true or the value read from L differs from
            // the hash taken above.
            if (composerImpl.S || composerImpl.L() != outerKeyHash) {
                LayoutNodeUpdaters.setCompositeKeyHash(outerKeyHash, outerKeyHash, outerKeyHashSetter, composer)
            }
            val modifierSetter = io2.d
            // The modifier is applied after the measure policy and key hash, and the inner column
            // keeps that order.
            wae.f(composer, outerModifier, modifierSetter)

            // Scrollable inner column with the inputs
            val modifierCompanion = q78.b
            val scrollModifier = b73.V(od2.b(modifierCompanion, 1.0f), b73.J(composer))
            val innerPolicy = md2.a(verticalArrangement, horizontalAlignment, composer, 0)
            val innerKeyHash = db2.D(composer)
            val innerLocals = composerImpl.l()
            val innerModifier = kb3.P(composer, scrollModifier)
            composerImpl.b0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.l0()
            }
            val innerKeyHashSetter = LayoutNodeUpdaters.setMeasurePolicy(nodeCompanion, composer, innerPolicy, composer, innerLocals)
            if (composerImpl.S || composerImpl.L() != innerKeyHash) {
                LayoutNodeUpdaters.setCompositeKeyHash(innerKeyHash, innerKeyHash, innerKeyHashSetter, composer)
            }
            wae.f(composer, innerModifier, modifierSetter)

            hfd.p(composer)
            hfd.p(composer)
            hfd.p(composer)
            // This modifier matches the second input's except for its second value, 16.0f here and
            // 8.0f below.
            val firstInputModifier = w99.G(modifierCompanion, 16.0f, 16.0f, 16.0f, 0.0f, 8)
            val firstPassword: String = firstPasswordState.value as String
            val passwordLabel: String = aaa.M(composer, R.string.auth_password_enter_input_label)
            val isLoading: Boolean = state.isLoading
            // Both inputs and the submit button share this flag, so loading true passes false to
            // all three at once.
            val isEnabled: Boolean = !isLoading
            val passwordVisible: Boolean = isPasswordVisible.value as Boolean
            composerImpl.X(-1125818261)
            // The error text is null while the first password is valid; otherwise the
            // create-first-password error resource is loaded.
            val firstInputError: String? = if (state.isFirstPasswordValid) null else aaa.M(composer, R.string.auth_password_create_first_password_error)
            composerImpl.p(false)
            composerImpl.X(-1125834956)
            // Kotlin's or evaluates both sides, so f runs for both values on every pass instead of
            // stopping at the first true.
            val firstChangeInvalid = composerImpl.f(firstPasswordState) or composerImpl.f(onFirstPasswordChange)
            var firstChangeHandler: Any? = composerImpl.L()
            val empty = oo2.a
            // A new handler is built only if a captured input changed or L returns the oo2.a
            // marker; otherwise the stored lambda is reused, so showInput keeps getting the same
            // instance.
            if (firstChangeInvalid || firstChangeHandler === empty) {
                firstChangeHandler = zd(onFirstPasswordChange, firstPasswordState, 6)
                composerImpl.i0(firstChangeHandler)
            }
            val onFirstValueChange = firstChangeHandler as (String) -> Unit
            composerImpl.p(false)
            composerImpl.X(-1125827036)
            val firstToggleInvalid = composerImpl.f(isPasswordVisible) or composerImpl.f(onVisibilityToggle)
            var firstToggleHandler: Any? = composerImpl.L()
            if (firstToggleInvalid || firstToggleHandler === empty) {
                // Both visibility toggles wrap the same onVisibilityToggle but pair it with
                // different holders: this one with isPasswordVisible, the second with
                // secondPasswordVisibility.
                firstToggleHandler = ze0(onVisibilityToggle, isPasswordVisible, 1)
                composerImpl.i0(firstToggleHandler)
            }
            val onFirstVisibilityToggle = firstToggleHandler as () -> Unit
            composerImpl.p(false)
            PasswordInputs.showInput(firstPassword, firstInputModifier, passwordLabel, firstInputError, isEnabled, passwordVisible, onFirstValueChange, onFirstVisibilityToggle, composer, 0)

            composerImpl.X(-1125806159)
            // The check covers the five values SubmitPasswordAction captures. Leaving one out
            // would let a reused action keep an old holder or callback.
            val submitInvalid = composerImpl.f(firstPasswordState) or composerImpl.f(secondPasswordState) or composerImpl.f(isPasswordVisible) or composerImpl.f(secondPasswordVisibility) or composerImpl.f(onSubmit)
            var submitHandler: Any? = composerImpl.L()
            if (submitInvalid || submitHandler === empty) {
                submitHandler = SubmitPasswordAction(onSubmit, firstPasswordState, secondPasswordState, isPasswordVisible, secondPasswordVisibility)
                composerImpl.i0(submitHandler)
            }
            // The cached action is cast to zs6 and then to () -> Unit for the button, so it must
            // satisfy both types.
            val submitFunction = submitHandler as zs6
            composerImpl.p(false)
            // Button and rules sit between the two inputs, which puts the second input below them.
            PasswordCreateComposables.submitButton(productType, isEnabled, submitFunction as () -> Unit, composer, 0)
            PasswordCreateComposables.passwordRules(state.firstRule, state.secondRule, state.thirdRule, composer, 0)

            hfd.p(composer)
            hfd.p(composer)
            hfd.p(composer)
            val secondInputModifier = w99.G(modifierCompanion, 16.0f, 8.0f, 16.0f, 0.0f, 8)
            val secondPassword: String = secondPasswordState.value as String
            val secondLabel: String = aaa.M(composer, R.string.auth_password_create_second_input_label)
            val secondPasswordIsVisible: Boolean = secondPasswordVisibility.value as Boolean
            // Error choice: valid gives null; invalid with empty text gives the empty error;
            // otherwise the equality error. For example, invalid with text abc shows the equality
            // error.
            val secondPasswordError: String?
            if (state.isSecondPasswordValid) {
                composerImpl.X(-538996130)
                composerImpl.p(false)
                secondPasswordError = null
            } else if ((secondPasswordState.value as String).isEmpty()) {
                composerImpl.X(-1125763736)
                secondPasswordError = aaa.M(composer, R.string.auth_password_create_second_password_empty_error)
                composerImpl.p(false)
            } else {
                composerImpl.X(-1125760341)
                secondPasswordError = aaa.M(composer, R.string.auth_password_create_second_password_equality_error)
                composerImpl.p(false)
            }
            composerImpl.X(-1125784522)
            // Rebuilt by the same rule as the first input's handler, but it captures the second
            // holder and callback.
            val secondChangeInvalid = composerImpl.f(secondPasswordState) or composerImpl.f(onSecondPasswordChange)
            var secondChangeHandler: Any? = composerImpl.L()
            if (secondChangeInvalid || secondChangeHandler === empty) {
                secondChangeHandler = zd(onSecondPasswordChange, secondPasswordState, 7)
                composerImpl.i0(secondChangeHandler)
            }
            val onSecondValueChange = secondChangeHandler as (String) -> Unit
            composerImpl.p(false)
            composerImpl.X(-1125776282)
            val secondToggleInvalid = composerImpl.f(secondPasswordVisibility) or composerImpl.f(onVisibilityToggle)
            var secondToggleHandler: Any? = composerImpl.L()
            if (secondToggleInvalid || secondToggleHandler === empty) {
                secondToggleHandler = ze0(onVisibilityToggle, secondPasswordVisibility, 2)
                composerImpl.i0(secondToggleHandler)
            }
            val onSecondVisibilityToggle = secondToggleHandler as () -> Unit
            composerImpl.p(false)
            PasswordInputs.showInput(secondPassword, secondInputModifier, secondLabel, secondPasswordError, isEnabled, secondPasswordIsVisible, onSecondValueChange, onSecondVisibilityToggle, composer, 0)

            // Progress indicator while the request is running
            composerImpl.X(-1125755787)
            // isLoading was read once at the top, so the indicator and the disabled controls
            // always agree within one pass.
            if (isLoading) {
                hfd.p(composer)
                val progressModifier = w99.C(modifierCompanion, 32.0f)
                val centerAlignment = nh7.q
                iwa.a(progressModifier.J(gu5(centerAlignment)), hfd.o(composer).c.a, 0.0f, 0L, 0, composer, 0, 28)
            }
            // Reached whether or not the indicator was drawn, so the X opened before the loading
            // check is matched in both cases.
            composerImpl.p(false)
            composerImpl.p(true)
            // showScreen runs after the form inside the same outer column and receives the screen
            // state and both navigation callbacks unchanged.
            PasswordCreateComposables.showScreen(state, processType, productType, loadingState, isCompact, remoteConfig, onBack, onAction, composer, 3072)
            composerImpl.p(true)
        }
        // Both the skipping path and the full build end here with Unit.
        return Unit
    }
}

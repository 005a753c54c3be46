// The e-mail screen's callbacks (function references to its store in the compiled screen): each hands the store
// the user's action.
package ru.evtatia.sdk.two_fa.emailConfirm.presentation.ui

import ru.evtatia.sdk.two_fa.emailConfirm.EmailConfirm
import unnamed.CountryCodeViewModel
import unnamed.FunctionRef

class CodeChangedCallback(private val store: CountryCodeViewModel) : FunctionRef, (String) -> Unit {
    override fun invoke(code: String) = store.actions.dispatch(EmailConfirm.Action.CodeChanged(code))
}

class ResendCodeCallback(private val store: CountryCodeViewModel) : FunctionRef, () -> Unit {
    override fun invoke() = store.actions.dispatch(EmailConfirm.Action.Resend)
}

class ConfirmClickCallback(private val store: CountryCodeViewModel) : FunctionRef, () -> Unit {
    override fun invoke() = store.actions.dispatch(EmailConfirm.Action.ConfirmCode)
}

class HelpClickCallback(private val store: CountryCodeViewModel) : FunctionRef, () -> Unit {
    override fun invoke() = store.actions.dispatch(EmailConfirm.Action.HelpClick)
}

/**
 * The e-mail screen's effect handler: each effect of its store goes to the host's action (a confirmed code, the
 * help). It runs as the suspend block of the screen's effect collector, and returns at once.
 */
class EffectHandler(
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    private val onDismiss: () -> Unit,
    private val action: (Any?) -> Any?,
    private val notices: unnamed.SharedEventFlow,
    private val errorFormatter: ru.evtatia.sdk.two_fa.utils.ErrorFormatter,
) : (Any?, Any?) -> Any? {
    override fun invoke(effect: Any?, continuation: Any?): Any? {
        action(effect)
        return Unit
    }
}

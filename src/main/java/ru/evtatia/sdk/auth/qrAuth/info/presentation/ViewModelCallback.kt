// The confirmation screens' error button under the shrunk name their state mapper (StateToUiMapper) gives it: it
// hands the step's view model the action that starts its session again (kind 14, the e-mail step; 17 and 20 are
// the phone-call and SMS steps, whose stores are not built).
package ru.evtatia.sdk.auth.qrAuth.info.presentation

import ru.evtatia.sdk.two_fa.emailConfirm.EmailConfirm
import unnamed.CountryCodeViewModel

class ViewModelCallback(private val viewModel: CountryCodeViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            14 -> viewModel.actions.dispatch(EmailConfirm.Action.Restart)
            else -> throw IllegalStateException("no restart action for the step of kind $kind")
        }
    }
}

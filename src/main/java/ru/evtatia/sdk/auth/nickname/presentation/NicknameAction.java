/*
 * Holds a deferred, no-argument action that builds one action from the stored string and
 * dispatches it to the stored view model's store, then returns Unit. With kind 0 the string is
 * sent as a Submit, and every other kind sends it as a BankSelected.
 */
package ru.evtatia.sdk.auth.nickname.presentation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.evtatia.sdk.auth.nickname.Submit;

import unnamed.CountryCodeViewModel;

public final class NicknameAction implements Function0 {
    public final int kind;
    public final CountryCodeViewModel viewModel;
    public final String value;

    public NicknameAction(CountryCodeViewModel viewModel, String value, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.value = value;
    }

    // kind selects which action is sent to the view model
    @Override
    public final Object invoke() {
        // Fields are copied into locals before the switch. Each branch creates a fresh action on
        // every invoke, so repeated calls dispatch repeated actions.
        int kind = this.kind;
        String value = this.value;
        CountryCodeViewModel viewModel = this.viewModel;
        switch (kind) {
            case 0:
                {
                    Submit submit = new Submit(value);
                    viewModel.store.dispatch(submit);
                    return Unit.INSTANCE;
                }
            default:
                {
                    ru.evtatia.sdk.kassa.payments.confirmation.sbp.BankSelected bankSelected = new ru.evtatia.sdk.kassa.payments.confirmation.sbp.BankSelected(value);
                    viewModel.store.dispatch(bankSelected);
                    return Unit.INSTANCE;
                }
        }
    }
}

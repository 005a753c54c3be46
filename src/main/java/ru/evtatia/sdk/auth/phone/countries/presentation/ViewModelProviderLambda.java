/*
 * Defers one of several actions until invoke() is called, chosen by the variant with a receiver
 * and an argument captured at construction. Variants 0 and 1 pass a country calling code, or an
 * account's uid, to a one-argument callback and return Unit. Variants 2 through 5 and every other
 * value build a view model provider over a fragment's ViewModelStore. That provider uses the
 * factory obtained by invoking the captured factory provider, and the branch returns the
 * CountryCodeViewModel stored under a key fixed per fragment type.
 */
package ru.evtatia.sdk.auth.phone.countries.presentation;

import androidx.lifecycle.YooKassaViewModelProvider;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ru.evtatia.sdk.auth.api.model.Account;
import ru.evtatia.sdk.auth.api.model.CountryCallingCode;
import ru.evtatia.sdk.kassa.payments.confirmation.sberpay.SberPayConfirmationFragment;
import ru.evtatia.sdk.kassa.payments.confirmation.sberpay.SberPayFactoryProvider;
import ru.evtatia.sdk.kassa.payments.contract.ContractFactoryProvider;
import ru.evtatia.sdk.kassa.payments.contract.ContractFragment;
import ru.evtatia.sdk.kassa.payments.paymentOptionList.PaymentOptionListFactoryProvider;
import ru.evtatia.sdk.kassa.payments.paymentOptionList.PaymentOptionListFragment;
import ru.evtatia.sdk.kassa.payments.tokenize.ui.TokenizeFactoryProvider;
import ru.evtatia.sdk.kassa.payments.tokenize.ui.TokenizeFragment;
import ru.evtatia.sdk.kassa.payments.userAuth.UserAuthFactoryProvider;
import ru.evtatia.sdk.kassa.payments.userAuth.UserAuthFragment;

import unnamed.CountryCodeViewModel;
import unnamed.ViewModelFactory;

public final class ViewModelProviderLambda implements Function0 {
    public final int variant;
    public final Object receiver;
    public final Object argument;

    /**
     * receiver and argument are untyped. Their actual types must match what the chosen branch of
     * invoke() casts them to, or invoke() throws ClassCastException.
     */
    public ViewModelProviderLambda(int variant, Object receiver, Object argument) {
        this.variant = variant;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int variant = this.variant;
        Object argument = this.argument;
        Object receiver = this.receiver;
        switch (variant) {
            case 0:
                CountryCallingCode countryCallingCode = (CountryCallingCode) argument;
                ((Function1) receiver).invoke(countryCallingCode);
                return Unit.INSTANCE;
            case 1:
                Account account = (Account) argument;
                ((Function1) receiver).invoke(account.getUid());
                return Unit.INSTANCE;
            case 2:
                // requireNonNull throws NullPointerException if the fragment returns no store; a
                // fresh factory is obtained from the captured provider on each invoke().
                YooKassaViewModelProvider provider = new YooKassaViewModelProvider(Objects.requireNonNull(((SberPayConfirmationFragment) receiver).getViewModelStore()), (ViewModelFactory) ((SberPayFactoryProvider) argument).invoke());
                return provider.get("SberPayConfirmationViewModel", CountryCodeViewModel.class);
            case 3:
                YooKassaViewModelProvider provider2 = new YooKassaViewModelProvider(Objects.requireNonNull(((ContractFragment) receiver).getViewModelStore()), (ViewModelFactory) ((ContractFactoryProvider) argument).invoke());
                // Each fragment type uses its own key, so models requested by different screens
                // are stored under distinct names.
                return provider2.get("CONTRACT", CountryCodeViewModel.class);
            case 4:
                YooKassaViewModelProvider provider3 = new YooKassaViewModelProvider(Objects.requireNonNull(((PaymentOptionListFragment) receiver).getViewModelStore()), (ViewModelFactory) ((PaymentOptionListFactoryProvider) argument).invoke());
                return provider3.get("PaymentOptionList", CountryCodeViewModel.class);
            case 5:
                YooKassaViewModelProvider provider4 = new YooKassaViewModelProvider(Objects.requireNonNull(((TokenizeFragment) receiver).getViewModelStore()), (ViewModelFactory) ((TokenizeFactoryProvider) argument).invoke());
                return provider4.get("TOKENIZE", CountryCodeViewModel.class);
            // Any variant above 5, not only 6, reaches this branch and casts the receiver to the
            // user-auth fragment.
            default:
                YooKassaViewModelProvider provider5 = new YooKassaViewModelProvider(Objects.requireNonNull(((UserAuthFragment) receiver).getViewModelStore()), (ViewModelFactory) ((UserAuthFactoryProvider) argument).invoke());
                return provider5.get("MoneyAuth", CountryCodeViewModel.class);
        }
    }
}

/*
 * Bundles three two-argument callbacks behind one Function2, chosen by kind and applied to a
 * single target. Kind 0 turns a provider and a switch state into an EnableProvider or
 * DisableProvider action. Kind 1 reacts to a tokenize result bundle by dispatching
 * TokenizeCancelled on a cancel. Any other kind compares two payment option entries by where their
 * kinds appear in the sorter's order.
 */
package ru.evtatia.sdk.auth.passport.presentation;

import android.os.Bundle;

import java.io.Serializable;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import unnamed.Failures;

import ru.evtatia.sdk.auth.api.account.socialAccount.model.OauthServiceProvider;
import ru.evtatia.sdk.auth.passport.DisableProvider;
import ru.evtatia.sdk.auth.passport.EnableProvider;
import ru.evtatia.sdk.kassa.payments.confirmation.sbp.ui.BankListSorter;
import ru.evtatia.sdk.kassa.payments.contract.ContractFragment;
import ru.evtatia.sdk.kassa.payments.contract.TokenizeCancelled;
import ru.evtatia.sdk.kassa.payments.model.PaymentOptionEntry;
import ru.evtatia.sdk.kassa.payments.model.PaymentOptionKind;
import ru.evtatia.sdk.kassa.payments.navigation.TokenizeResult;
import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentOptionKindOrder;

import unnamed.ArrayUtilsKt;
import unnamed.CountryCodeViewModel;

public final class MultiStepHandler implements Function2 {
    public final int kind;
    public final Object target;

    public MultiStepHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Linear scan by reference, which matches enum constants. It returns the first matching index,
     * or -1 when the kind is absent, though the comparator calls it only after both kinds were
     * found.
     */
    private static int indexOfKind(PaymentOptionKind[] kinds, PaymentOptionKind kind) {
        for (int i = 0; i < kinds.length; i++) {
            if (kinds[i] == kind) {
                return i;
            }
        }
        return -1;
    }

    // kind selects which of the bundled handlers runs
    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                {
                    CountryCodeViewModel viewModel = (CountryCodeViewModel) target;
                    OauthServiceProvider oauthServiceProvider = (OauthServiceProvider) obj;
                    // Unboxing a null second argument here throws a NullPointerException.
                    boolean enabled = (Boolean) obj2;
                    oauthServiceProvider.getClass();
                    if (enabled) {
                        EnableProvider enableProvider = new EnableProvider(oauthServiceProvider);
                        viewModel.store.dispatch(enableProvider);
                    } else {
                        DisableProvider disableProvider = new DisableProvider(oauthServiceProvider);
                        viewModel.store.dispatch(disableProvider);
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    ContractFragment fragment = (ContractFragment) target;
                    String requestKey = (String) obj;
                    Bundle bundle = (Bundle) obj2;
                    // getClass on the key and the bundle throws if either is null. The key itself
                    // is not checked against any value.
                    requestKey.getClass();
                    bundle.getClass();
                    Serializable serializable = bundle.getSerializable("ru.evtatia.sdk.kassa.payments.impl.paymentAuth.TOKENIZE_RESULT_EXTRA");
                    // A bundle without the tokenize result extra fails here with a
                    // NullPointerException instead of being ignored.
                    serializable.getClass();
                    // Only CANCEL dispatches, and every other result is received and dropped. The
                    // view model is taken from the fragment's lazy holder only in the cancel case.
                    if ((TokenizeResult) serializable == TokenizeResult.CANCEL) {
                        CountryCodeViewModel viewModel = (CountryCodeViewModel) fragment.viewModelLazy.getValue();
                        viewModel.store.dispatch(TokenizeCancelled.INSTANCE);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    BankListSorter sorter = (BankListSorter) target;
                    PaymentOptionEntry firstOption = (PaymentOptionEntry) obj;
                    PaymentOptionEntry secondOption = (PaymentOptionEntry) obj2;
                    PaymentOptionKindOrder order = (PaymentOptionKindOrder) sorter.order;
                    PaymentOptionKind firstKind = firstOption.getKind();
                    PaymentOptionKind secondKind = secondOption.getKind();
                    PaymentOptionKind[] kinds = order.kinds;
                    // Both kinds must appear in order.kinds. If either is absent, Failures.fail is
                    // called with "Failed requirement." and comparison stays null.
                    boolean firstKnown = ArrayUtilsKt.contains(kinds, firstKind);
                    Integer comparison = null;
                    if (firstKnown) {
                        // For kinds [A, B, C], comparing entries of kinds C and A gives
                        // Integer.compare(2, 0) = 1, so C sorts after A. Equal kinds give 0
                        // without a search.
                        if (ArrayUtilsKt.contains(kinds, secondKind)) {
                            // Kinds are compared by their position in order.kinds.
                            comparison = firstKind == secondKind ? 0 : Integer.compare(indexOfKind(kinds, firstKind), indexOfKind(kinds, secondKind));
                        } else {
                            Failures.fail("Failed requirement.");
                        }
                    } else {
                        Failures.fail("Failed requirement.");
                    }
                    // The result is boxed as an Integer whose sign follows the Comparator rule:
                    // negative, zero or positive.
                    return comparison;
                }
        }
    }
}

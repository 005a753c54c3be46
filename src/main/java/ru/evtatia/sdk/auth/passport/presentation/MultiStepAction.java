/*
 * Bundles six unrelated deferred actions behind one Function0, chosen by kind and fed by four
 * untyped slots that each branch casts to the types it needs. Kind 0 finishes the passport flow
 * with a result, kind 1 hides a sheet, kind 2 resets the cipher key and IV, and kind 3 builds a
 * random mock linked card. Kind 4 builds an email-confirm view model factory and any other kind an
 * SMS-confirm one. Any exception, checked or not, leaves invoke unwrapped.
 */
package ru.evtatia.sdk.auth.passport.presentation;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Iterator;
import java.util.List;
import java.util.Random;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import ru.evtatia.sdk.auth.ResultData;
import ru.evtatia.sdk.auth.login.presentation.LoginScreenAction;
import ru.evtatia.sdk.auth.router.AuthRoute$PassportProfile;
import ru.evtatia.sdk.kassa.payments.checkoutParameters.Amount;
import ru.evtatia.sdk.kassa.payments.model.CardBrand;
import ru.evtatia.sdk.kassa.payments.model.ConfirmationType;
import ru.evtatia.sdk.kassa.payments.model.Fee;
import ru.evtatia.sdk.kassa.payments.model.LinkedCard;
import ru.evtatia.sdk.kassa.payments.paymentOptionList.MockPaymentOptions;
import ru.evtatia.sdk.kassa.payments.secure.CipherHolder;
import ru.evtatia.sdk.kassa.payments.secure.CipherIvStorage;
import ru.evtatia.sdk.kassa.payments.secure.CipherKeyStorage;
import ru.evtatia.sdk.kassa.payments.secure.Decrypter;
import ru.evtatia.sdk.kassa.payments.secure.Encrypter;
import ru.evtatia.sdk.two_fa.Config;
import ru.evtatia.sdk.two_fa.EntryPointActivity;
import ru.evtatia.sdk.two_fa.emailConfirm.impl.EmailConfirmDependencies;
import ru.evtatia.sdk.two_fa.emailConfirm.impl.EmailConfirmState;
import ru.evtatia.sdk.two_fa.emailConfirm.impl.EmailConfirmViewModelFactory;
import ru.evtatia.sdk.two_fa.smsConfirm.impl.SmsConfirmDependencies;
import ru.evtatia.sdk.two_fa.smsConfirm.impl.SmsConfirmState;
import ru.evtatia.sdk.two_fa.smsConfirm.impl.SmsConfirmViewModelFactory;

import unnamed.Checks;
import unnamed.CountryCodeViewModel;
import unnamed.LazyFactory;
import unnamed.SequenceSources;
import unnamed.Sequences;
import unnamed.SheetModel;
import unnamed.j33;
import unnamed.ps9;

public final class MultiStepAction implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Each slot must hold the type that the chosen branch casts it to. A mismatch surfaces as a
     * ClassCastException only when invoke runs.
     */
    public MultiStepAction(int kind, Object first, Object second, Object third, Object fourth) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Fixed to kind 1. The view model goes into fourth and the state into third, matching the
     * casts in that branch.
     */
    public MultiStepAction(SheetModel sheetModel, j33 scope, CountryCodeViewModel viewModel, ps9 state) {
        kind = 1;
        first = sheetModel;
        second = scope;
        this.fourth = viewModel;
        third = state;
    }

    // kind selects which of the bundled actions runs
    @Override
    public final Object invoke() {
        try {
            int kind = this.kind;
            Object fourth = this.fourth;
            Object third = this.third;
            Object second = this.second;
            Object first = this.first;
            switch (kind) {
                case 0:
                    PassportProfileNavigation.finishWithResult((Activity) first, (ResultData) second, (AuthRoute$PassportProfile) third, (CountryCodeViewModel) fourth);
                    return Unit.INSTANCE;
                case 1:
                    {
                        SheetModel sheetModel = (SheetModel) first;
                        j33 scope = (j33) second;
                        CountryCodeViewModel viewModel = (CountryCodeViewModel) fourth;
                        ps9 state = (ps9) third;
                        // The sheet is hidden with a LoginScreenAction of kind 3 that carries the
                        // view model and state.
                        Checks.hideSheet(sheetModel, scope, new LoginScreenAction(3, viewModel, state));
                        return Unit.INSTANCE;
                    }
                case 2:
                    {
                        CipherIvStorage ivStorage = (CipherIvStorage) first;
                        CipherKeyStorage keyStorage = (CipherKeyStorage) second;
                        CipherHolder encrypter = (Encrypter) third;
                        CipherHolder decrypter = (Decrypter) fourth;
                        // The stored IV is removed with apply, which queues the write instead of
                        // waiting for it, before the key store entry is touched.
                        SharedPreferences.Editor editor = ivStorage.preferences.edit();
                        editor.remove("cipherIv");
                        editor.apply();
                        // The old cipherKey entry is deleted before createKey runs. Both holders
                        // then get a new lazyCipher, so neither keeps a value built before the
                        // reset.
                        keyStorage.keyStore.deleteEntry("cipherKey");
                        keyStorage.createKey();
                        encrypter.lazyCipher = LazyFactory.create(new com.vk.id.b(encrypter, 10));
                        decrypter.lazyCipher = LazyFactory.create(new com.vk.id.b(decrypter, 10));
                        return Unit.INSTANCE;
                    }
                case 3:
                    {
                        Iterator ids = (Iterator) first;
                        MockPaymentOptions options = (MockPaymentOptions) second;
                        Amount amount = (Amount) third;
                        Fee fee = (Fee) fourth;
                        // The card number is the first 16 elements of a generated sequence joined
                        // with an empty separator. This gives a 16-character string when each
                        // element is one character.
                        String pan = Sequences.join(Sequences.take(SequenceSources.generate(new com.vk.id.b(options, 9)), 16), "", null, 62);
                        // Takes the next id from the supplied iterator, which must still have an
                        // element and must yield a Number.
                        int id = ((Number) ids.next()).intValue();
                        CardBrand[] brands = CardBrand.values();
                        Random random = options.random;
                        // The index is drawn from 0 up to the enum size minus one, so any
                        // CardBrand value can be picked.
                        CardBrand brand = brands[random.nextInt(CardBrand.values().length)];
                        // replaceRange covers indices 4 to 11. For a 16-character number, the
                        // first four and last four characters stay and the middle eight are
                        // replaced.
                        String maskedPan = StringsKt.replaceRange(pan, 4, 12, kotlin.text.c.o(8, "*")).toString();
                        // nextInt(10) gives 0 to 9: values 0 to 4 name the card "testCardName" and
                        // 5 to 9 leave it null, roughly half each.
                        String cardName = random.nextInt(10) < 5 ? "testCardName" : null;
                        List confirmationTypes = kotlin.collections.a.c(ConfirmationType.REDIRECT);
                        return new LinkedCard(id, amount, fee, null, null, pan, brand, maskedPan, cardName, true, true, confirmationTypes, false);
                    }
                case 4:
                    {
                        Context context = (Context) first;
                        Config config = (Config) second;
                        EmailConfirmDependencies dependencies = (EmailConfirmDependencies) third;
                        EmailConfirmState state = (EmailConfirmState) fourth;
                        // getClass throws on a null context, and the cast then requires the
                        // context itself to be an EntryPointActivity.
                        context.getClass();
                        EntryPointActivity activity = (EntryPointActivity) context;
                        return new EmailConfirmViewModelFactory(config, dependencies, state, activity);
                    }
                // Reached by kind 5 and any other kind not matched above.
                default:
                    {
                        Context context = (Context) first;
                        Config config = (Config) second;
                        SmsConfirmDependencies dependencies = (SmsConfirmDependencies) third;
                        SmsConfirmState state = (SmsConfirmState) fourth;
                        context.getClass();
                        EntryPointActivity activity = (EntryPointActivity) context;
                        return new SmsConfirmViewModelFactory(config, dependencies, state, activity);
                    }
            }
        } catch (Throwable throwable) {
            // Whatever a branch throws, including a ClassCastException from wrong slot types, is
            // rethrown as the same object. sneakyThrow never returns, so this statement never
            // completes normally.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions (such as those from the key store) without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

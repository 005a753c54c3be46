/*
 * Wraps one of several no-argument actions behind Kotlin's Function0, so one class can serve many
 * callbacks. The constructor fixes an action id and a receiver. Each invoke casts the receiver to
 * the type that id expects. It then either returns a computed value or performs a side effect and
 * returns Unit.INSTANCE. Any throwable from any branch, checked or not, leaves invoke as the same
 * object through sneakyThrow.
 */
package com.vk.id;

import androidx.compose.runtime.SnapshotStateKt;

import com.vk.id.internal.di.VKIDDeps;
import com.vk.id.network.http.ssl.SSLConfigurator;


import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.evtatia.sdk.auth.api.crypt.ApiKeyProviderImpl;
import ru.evtatia.sdk.auth.phone.enter.presentation.PhoneRegexes;
import ru.evtatia.sdk.auth.phone.enter.presentation.PhoneEnterContent2;
import ru.evtatia.sdk.auth.router.AuthRoute;
import ru.evtatia.sdk.kassa.payments.payment.successPayment.AdditionalInfoWebViewActivity;
import ru.evtatia.sdk.kassa.payments.paymentOptionList.y0;
import ru.evtatia.sdk.kassa.payments.ui.view.BankCardView;

import unnamed.Callback;

/**
 * No-argument function whose body is selected by {@code switchId}.
 */
public final class Function0Dispatcher implements Function0 {
    /**
     * Picks the branch in invoke. Ids 0 to 12 have their own case, and every other value,
     * negatives included, runs the default BankCardView branch.
     */
    public final int switchId;
    /**
     * Must be an instance of the type the chosen branch casts to, or invoke throws
     * ClassCastException.
     */
    public final Object receiver;

    public Function0Dispatcher(Object obj, int i) {
        this.switchId = i;
        receiver = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        try {
            switch (this.switchId) {
                case 0:
                    return VKID.d((VKID) this.receiver);
                case 1:
                    return VKID.c((VKIDDeps) this.receiver);
                case 2:
                    return SSLConfigurator.a((SSLConfigurator) this.receiver);
                case 3:
                    return ApiKeyProviderImpl.b((ApiKeyProviderImpl) this.receiver);
                case 4:
                    // Creates Compose snapshot state seeded with the route's
                    // getPasswordRecoverySuccess() value. The structural policy treats a write
                    // equal to the current value as no change.
                    return SnapshotStateKt.mutableStateOf(((AuthRoute.LoginEnter) this.receiver).getPasswordRecoverySuccess(), SnapshotStateKt.structuralEqualityPolicy());
                case 5:
                    String rawValue = ((PhoneEnterContent2) this.receiver).getPredefinedPhone();
                    // A null field is treated as empty. Matches of PhoneRegexes.nonDigitRegex are removed before
                    // matches of PhoneRegexes.phonePrefixRegex, and swapping that order may change the result.
                    String value = rawValue == null ? "" : rawValue;
                    String stripped = PhoneRegexes.nonDigitRegex.replace(value, "");
                    return SnapshotStateKt.mutableStateOf(PhoneRegexes.phonePrefixRegex.replace(stripped, ""), SnapshotStateKt.structuralEqualityPolicy());
                case 6:
                    ((ru.evtatia.sdk.auth.router.account.AccountAuthRouter) this.receiver).back();
                    return Unit.INSTANCE;
                case 7:
                    ((ru.evtatia.sdk.auth.router.auth.AuthRouter) this.receiver).back();
                    return Unit.INSTANCE;
                case 8:
                    return new ru.evtatia.sdk.auth.waitConfirm.impl.WaitConfirmationViewModelFactory(((ru.evtatia.sdk.auth.waitConfirm.presentation.WaitConfirmationBottomSheetData) this.receiver).getEstimation());
                case 9:
                    ((AdditionalInfoWebViewActivity) this.receiver).finish();
                    return Unit.INSTANCE;
                case 10:
                    // Draws with bound 10 from the receiver's d field and boxes the int, since
                    // Function0 must return an Object.
                    return Integer.valueOf(((y0) this.receiver).d.nextInt(10));
                case 11:
                    ru.evtatia.sdk.kassa.payments.secure.b cipherConfig = (ru.evtatia.sdk.kassa.payments.secure.b) this.receiver;
                    // A new Cipher is built on each invoke, so two calls never return the same
                    // instance.
                    Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                    // cipherConfig.b is the operation mode Cipher.init expects, c_3 supplies the
                    // key and d the IV bytes. AES in CBC needs a 16-byte IV, and a wrong length
                    // makes init throw, which passes out through sneakyThrow.
                    cipher.init(cipherConfig.b, cipherConfig.c_3.invoke(), new IvParameterSpec(cipherConfig.d.invoke()));
                    return cipher;
                case 12:
                    ((Callback) this.receiver).invoke();
                    return Unit.INSTANCE;
                default:
                    return BankCardView.n((ru.evtatia.sdk.kassa.payments.ui.view.a) this.receiver);
            }
        } catch (Throwable throwable) {
            // sneakyThrow never returns; the throw here only tells the compiler this path ends.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions (e.g. from Cipher) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so it checks nothing and the original throwable is thrown
        // unwrapped.
        throw (T) thrown;
    }
}

/*
 * Implements Kotlin's Function0 as one class that stands for many different no-argument lambda
 * bodies. The constructor fixes an index and a single captured target. invoke() switches on that
 * index, casts the target to the type that branch needs, and runs that branch. The branches call
 * static helpers, build Compose mutable state, navigate back, or create a Cipher. Index and target
 * must be paired correctly when the object is built, because a mismatched target only fails with
 * ClassCastException when invoke() runs.
 */
package com.vk.id;

import androidx.compose.runtime.SnapshotStateKt;

import com.vk.id.internal.di.VKIDDeps;
import com.vk.id.network.http.ssl.SSLConfigurator;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.evtatia.sdk.auth.api.crypt.ApiKeyProviderImpl;
import ru.evtatia.sdk.auth.phone.enter.presentation.PhoneRegexes;
import ru.evtatia.sdk.auth.phone.enter.presentation.PhoneEnterContent2;
import ru.evtatia.sdk.auth.router.AuthRoute;
import ru.evtatia.sdk.kassa.payments.paymentOptionList.y0;
import ru.evtatia.sdk.kassa.payments.ui.view.BankCardView;

// Dispatches to one of several no-argument lambda bodies chosen by index.
public final class IndexedFunction0 implements Function0 {
    public final int index;
    public final Object target;

    /**
     * Both fields are final, so each instance always runs the same branch on the same target.
     */
    public IndexedFunction0(Object obj, int i) {
        this.index = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return VKID.d((VKID) this.target);
            case 1:
                return VKID.c((VKIDDeps) this.target);
            case 2:
                return SSLConfigurator.a((SSLConfigurator) this.target);
            case 3:
                return ApiKeyProviderImpl.b((ApiKeyProviderImpl) this.target);
            case 4:
                // Structural equality means that writing a value equal to the current one does not
                // notify the state's readers.
                return SnapshotStateKt.mutableStateOf(((AuthRoute.LoginEnter) this.target).getPasswordRecoverySuccess(), SnapshotStateKt.structuralEqualityPolicy());
            case 5:
                String str = ((PhoneEnterContent2) this.target).getPredefinedPhone();
                // A null predefined phone becomes empty, so the regex replacements get a non-null
                // input and the state starts as an empty string.
                if (str == null) {
                    str = "";
                }
                // Non-digit characters are removed first, so the prefix pattern is matched against
                // the remaining digits only.
                return SnapshotStateKt.mutableStateOf(PhoneRegexes.phonePrefixRegex.replace(PhoneRegexes.nonDigitRegex.replace(str, ""), ""), SnapshotStateKt.structuralEqualityPolicy());
            case 6:
                ((ru.evtatia.sdk.auth.router.account.AccountAuthRouter) this.target).back();
                // Function0 must return a value, so the side-effect branches return Unit.INSTANCE.
                return Unit.INSTANCE;
            case 7:
                ((ru.evtatia.sdk.auth.router.auth.AuthRouter) this.target).back();
                return Unit.INSTANCE;
            case 8:
                return new ru.evtatia.sdk.auth.waitConfirm.impl.WaitConfirmationViewModelFactory(((ru.evtatia.sdk.auth.waitConfirm.presentation.WaitConfirmationBottomSheetData) this.target).getEstimation());
            case 9:
                return Integer.valueOf(((y0) this.target).d.nextInt(10));
            case 10:
                ru.evtatia.sdk.kassa.payments.secure.b cipherParams = (ru.evtatia.sdk.kassa.payments.secure.b) this.target;
                try {
                    // A new Cipher is created on every call, so no instance is shared between
                    // invocations.
                    Cipher instance = Cipher.getInstance("AES/CBC/PKCS5Padding");
                    // The mode comes from b, and the key and IV are fetched from the target's two
                    // suppliers at call time. An IV whose length does not match the AES block size
                    // makes init throw.
                    instance.init(cipherParams.b, cipherParams.c_3.invoke(), new IvParameterSpec(cipherParams.d.invoke()));
                    return instance;
                } catch (GeneralSecurityException exception) {
                    // Any GeneralSecurityException, such as an unavailable transformation or a bad
                    // key, is rethrown as it is, even though invoke() declares no checked
                    // exceptions.
                    throw sneakyThrow(exception);
                }
            case 11:
                ((unnamed.Callback) this.target).invoke();
                return Unit.INSTANCE;
            // Every index not matched above, including negatives and values past 11, lands here.
            default:
                return BankCardView.n((ru.evtatia.sdk.kassa.payments.ui.view.a) this.target);
        }
    }

    // Lets checked exceptions pass through invoke() unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // Generic casts are erased, so this cast never fails and the original exception object is
        // the one thrown.
        throw (T) throwable;
    }
}

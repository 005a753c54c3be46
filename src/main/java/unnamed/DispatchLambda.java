/*
 * Holds up to six captured arguments, an int and a kind tag. When it is invoked with a Composer,
 * it forwards them to one of sixteen composable functions, and the kind picks which one. Each
 * constructor either fixes the kind as 0, 1, 11 or 13, or takes it from the caller's n. It places
 * its parameters into the six slots, sometimes in a different order from their declaration, so
 * that invoke can cast each slot to the type its target expects. invoke returns Unit.INSTANCE
 * after every call, and a slot whose runtime type does not match its cast raises
 * ClassCastException there.
 */
package unnamed;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.auth.Config;
import ru.evtatia.sdk.auth.RemoteConfig;
import ru.evtatia.sdk.auth.ResultData;
import ru.evtatia.sdk.auth.api.ProcessType;
import ru.evtatia.sdk.auth.api.model.CountryCallingCode;
import ru.evtatia.sdk.auth.qrAuth.navigation.QrAuthRoute;
import ru.evtatia.sdk.auth.qrAuth.navigation.QrAuthRoute.AuthInfo;
import ru.evtatia.sdk.auth.router.AuthRoute;
import ru.evtatia.sdk.auth.router.AuthRoute.AuthFinishingSuccess;
import ru.evtatia.sdk.auth.router.AuthRoute.AuthLoading;
import ru.evtatia.sdk.auth.router.AuthRoute.EmailEnter;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

// The kind selects which composable call invoke forwards the stored arguments to.
public final class DispatchLambda implements Function2 {
    /**
     * Six argument slots, each assigned once in a constructor. What a slot means depends entirely
     * on kind: arg1 is cast to Modifier for kind 0 but to NavigationHost for kind 3.
     */
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;
    public final Object arg5;
    public final Object arg6;
    /**
     * Int forwarded alongside the arguments. Most kinds pass it as changed | 1 through b73.U,
     * while kind 1 passes it unmodified as the leading argument.
     */
    public final int changed;
    /**
     * Chooses the branch in invoke. Values 0 to 14 each have their own case, and any other value,
     * including a negative one, reaches the default branch.
     */
    public final int kind;

    /**
     * Kind 0: parameters arrive in the order Logger3.c takes them, which is why arg4 is declared
     * last even though it is stored in the fourth slot.
     */
    public DispatchLambda(Modifier arg1, ScreenState arg2, Function0 arg3, dh8 arg5, dh8 arg6, Function0 arg4, int changed) {
        this.kind = 0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg5 = arg5;
        this.arg6 = arg6;
        this.arg4 = arg4;
        this.changed = changed;
    }

    /**
     * Kind 1 keeps changed in its own field, and invoke passes it as the first argument of
     * CollectionUtils2.N. The six slots follow declaration order.
     */
    public DispatchLambda(int changed, Function2 arg1, SelectionState arg2, Function2 arg3, Function2 arg4, ErrorState arg5, Function2 arg6, int n) {
        this.kind = 1;
        this.changed = changed;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg5 = arg5;
        this.arg6 = arg6;
    }

    /**
     * Stores the third and fourth parameters in arg5 and arg6, and the two Function0 values in
     * arg3 and arg4. Kinds 6 and 7 read exactly that layout: kind 6 casts arg5 to String, arg6 to
     * Function1, and arg3 and arg4 to Function0.
     */
    public DispatchLambda(Object arg1, Object arg2, Object arg3, Function1 arg4, Function0 arg5, Function0 arg6, int changed, int n) {
        this.kind = n;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg5 = arg3;
        this.arg6 = arg4;
        this.arg3 = arg5;
        this.arg4 = arg6;
        this.changed = changed;
    }

    /**
     * Places all six parameters in matching slots, which fits kinds whose case reads arg1 to arg6
     * in order, as kinds 2, 3, 5, 10 and the default branch do.
     */
    public DispatchLambda(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, int changed, int n) {
        this.kind = n;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg5 = arg5;
        this.arg6 = arg6;
        this.changed = changed;
    }

    /**
     * Swaps the third and fourth parameters, storing them in arg4 and arg3, and leaves arg5 and
     * arg6 in place.
     */
    public DispatchLambda(Object arg1, Object arg2, Object arg3, Function0 arg4, ComposableAction arg5, ComposableAction arg6, int changed, int n) {
        this.kind = n;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg4 = arg3;
        this.arg3 = arg4;
        this.arg5 = arg5;
        this.arg6 = arg6;
        this.changed = changed;
    }

    /**
     * Kind 11: the strings go to arg2 and arg4 and the Function0 to arg3. invoke reads them back
     * as arg1, arg3, arg2, arg4, so the target receives them in this constructor's declaration
     * order.
     */
    public DispatchLambda(ComposableFunction handler, Function0 arg3, String arg2, String arg4, ru.evtatia.sdk.kassa.payments.errorFormatter.b arg5, ru.evtatia.sdk.kassa.payments.confirmation.sbp.n arg6, int changed) {
        this.kind = 11;
        this.arg1 = handler;
        this.arg3 = arg3;
        this.arg2 = arg2;
        this.arg4 = arg4;
        this.arg5 = arg5;
        this.arg6 = arg6;
        this.changed = changed;
    }

    /**
     * Rotates parameters three to six: the final Function0 goes to arg3 and the others shift into
     * arg4 to arg6. Kinds 4, 8, 9, 12 and 14 read that layout; kind 9, for example, takes Config
     * from arg4, a handler from arg5, a Function1 from arg6 and its Function0 from arg3.
     */
    public DispatchLambda(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Function0 arg6, int changed, int n) {
        this.kind = n;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg4 = arg3;
        this.arg5 = arg4;
        this.arg6 = arg5;
        this.arg3 = arg6;
        this.changed = changed;
    }

    /**
     * Kind 13: the second Integer goes to arg5, so invoke passes arg1, arg2, arg5, arg3, arg4,
     * arg6 and reproduces this declaration order.
     */
    public DispatchLambda(ru.evtatia.sdk.kassa.payments.model.m0 arg1, Integer arg2, Integer arg5, Function0 arg3, Function0 arg4, Function1 arg6, int changed) {
        this.kind = 13;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg5 = arg5;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg6 = arg6;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // Only the first argument is read. It is cast to Composer and handed to the target as its
        // composer parameter.
        return switch (this.kind) {
            case 0 -> {
                // Bit 0 of changed is set before b73.U in every branch except kind 1. With changed
                // = 6, b73.U receives 7, and with changed = 7 it still receives 7.
                Logger3.c((Modifier)this.arg1, (ScreenState)this.arg2, (Function0)this.arg3, (dh8)this.arg5, (dh8)this.arg6, (Function0)this.arg4, (Composer)object, b73.U((int)(this.changed | 1)));
                yield Unit.INSTANCE;
            }
            case 1 -> {
                // Here the trailing int comes from the constant 1 alone, while changed goes
                // unmodified into the first parameter of the call.
                int n = b73.U((int)1);
                CollectionUtils2.N((int)this.changed, (Function2)this.arg1, (SelectionState)this.arg2, (Function2)this.arg3, (Function2)this.arg4, (ErrorState)this.arg5, (Function2)this.arg6, (Composer)object, (int)n);
                yield Unit.INSTANCE;
            }
            case 2 -> {
                ru.evtatia.sdk.kassa.payments.api.a.G((ru.evtatia.sdk.auth.auxToken.presentation.k)this.arg1, (DispatchTarget)this.arg2, (Function0)this.arg3, (Function0)this.arg4, (Function0)this.arg5, (Function0)this.arg6, (Composer)object, b73.U((int)(this.changed | 1)));
                yield Unit.INSTANCE;
            }
            case 3 -> {
                ru.evtatia.sdk.auth.email.enter.presentation.b.a((NavigationHost)this.arg1, (AuthRoute.EmailEnter)this.arg2, (Config)this.arg3, (RemoteConfig)this.arg4, (ru.evtatia.sdk.auth.utils.h)this.arg5, (ru.evtatia.sdk.auth.router.auth.c)this.arg6, (Composer)object, b73.U((int)(this.changed | 1)));
                yield Unit.INSTANCE;
            }
            case 4 -> {
                // Unlike kind 3, the Function0 is taken from arg3 and comes after the Function2 in
                // arg6, matching the rotated layout of the constructor that moves its last
                // parameter into arg3.
                ru.evtatia.sdk.kassa.payments.api.a.t((NavigationHost)this.arg1, (AuthRoute.AuthFinishingSuccess)this.arg2, (ru.evtatia.sdk.auth.utils.h)this.arg4, (ru.evtatia.sdk.auth.router.auth.c)this.arg5, (Function2)this.arg6, (Function0)this.arg3, (Composer)object, b73.U((int)(this.changed | 1)));
                yield Unit.INSTANCE;
            }
            case 5 -> {
                ru.evtatia.sdk.kassa.payments.api.a.u((NavigationHost)this.arg1, (AuthRoute.AuthLoading)this.arg2, (Config)this.arg3, (ResultData)this.arg4, (ru.evtatia.sdk.auth.utils.h)this.arg5, (ru.evtatia.sdk.auth.router.auth.c)this.arg6, (Composer)object, b73.U((int)(this.changed | 1)));
                yield Unit.INSTANCE;
            }
            case 6 -> {
                ru.evtatia.sdk.auth.net.utils.b.w((ru.evtatia.sdk.auth.nickname.presentation.a)this.arg1, (DispatchTarget)this.arg2, (String)this.arg5, (Function1)this.arg6, (Function0)this.arg3, (Function0)this.arg4, (Composer)object, b73.U((int)(this.changed | 1)));
                yield Unit.INSTANCE;
            }
            case 7 -> {
                ru.evtatia.sdk.auth.phone.confirm.presentation.n.a((ConfirmStateHolder)this.arg1, (ru.evtatia.sdk.auth.phone.confirm.presentation.o)this.arg2, (ProcessType)this.arg5, (Function1)this.arg6, (Function0)this.arg3, (Function0)this.arg4, (Composer)object, b73.U((int)(this.changed | 1)));
                yield Unit.INSTANCE;
            }
            case 8 -> {
                // Kind 8 expects a List in arg2 and a CountryCallingCode in arg4. A mismatched
                // slot fails with ClassCastException at its cast, before the target runs.
                ru.evtatia.sdk.auth.net.utils.b.v((ru.evtatia.sdk.auth.auxToken.impl.g)this.arg1, (List)this.arg2, (CountryCallingCode)this.arg4, (Function1)this.arg5, (ValueHolder)this.arg6, (Function0)this.arg3, (Composer)object, b73.U((int)(this.changed | 1)));
                yield Unit.INSTANCE;
            }
            case 9 -> {
                ru.evtatia.sdk.auth.net.utils.b.h((NavigationHost)this.arg1, (QrAuthRoute.AuthInfo)this.arg2, (Config)this.arg4, (ru.evtatia.sdk.auth.utils.h)this.arg5, (Function1)this.arg6, (Function0)this.arg3, (Composer)object, b73.U((int)(this.changed | 1)));
                yield Unit.INSTANCE;
            }
            case 10 -> {
                ru.evtatia.sdk.auth.qrAuth.success.presentation.a.C((ru.fp.sdk.corext.yf)this.arg1, (Config)this.arg2, (ResultData)this.arg3, (RemoteConfig)this.arg4, (ru.evtatia.sdk.auth.router.auth.b)this.arg5, (ru.evtatia.sdk.auth.utils.h)this.arg6, (Composer)object, b73.U((int)(this.changed | 1)));
                yield Unit.INSTANCE;
            }
            case 11 -> {
                ru.evtatia.sdk.auth.qrAuth.success.presentation.a.t((ComposableFunction)this.arg1, (Function0)this.arg3, (String)this.arg2, (String)this.arg4, (ru.evtatia.sdk.kassa.payments.errorFormatter.b)this.arg5, (ru.evtatia.sdk.kassa.payments.confirmation.sbp.n)this.arg6, (Composer)object, b73.U((int)(this.changed | 1)));
                yield Unit.INSTANCE;
            }
            case 12 -> {
                // Kind 12 reads PaymentInfo from arg4 and the Function0 from arg3, then two
                // Function1 values from arg5 and arg6.
                ru.evtatia.sdk.kassa.payments.contract.e0.w((Modifier)this.arg1, (ru.evtatia.sdk.kassa.payments.payment.successPayment.model.a)this.arg2, (PaymentInfo)this.arg4, (Function0)this.arg3, (Function1)this.arg5, (Function1)this.arg6, (Composer)object, b73.U((int)(this.changed | 1)));
                yield Unit.INSTANCE;
            }
            case 13 -> {
                ru.evtatia.sdk.kassa.payments.contract.e0.G((ru.evtatia.sdk.kassa.payments.model.m0)this.arg1, (Integer)this.arg2, (Integer)this.arg5, (Function0)this.arg3, (Function0)this.arg4, (Function1)this.arg6, (Composer)object, b73.U((int)(this.changed | 1)));
                yield Unit.INSTANCE;
            }
            case 14 -> {
                // Kind 14 takes its two Function2 callbacks from arg5 and arg6, with the Function0
                // again read from arg3.
                ru.evtatia.sdk.kassa.payments.threeDS.f.u((ru.evtatia.sdk.kassa.payments.errorFormatter.b)this.arg1, (NavigationHost)this.arg2, (ru.evtatia.sdk.kassa.payments.payment.tokenize.i)this.arg4, (Function0)this.arg3, (Function2)this.arg5, (Function2)this.arg6, (Composer)object, b73.U((int)(this.changed | 1)));
                yield Unit.INSTANCE;
            }
            // Reached for any kind outside 0 to 14. A constructor given an unexpected n therefore
            // ends up calling f.H, which throws ClassCastException unless its slots happen to fit
            // these casts.
            default -> {
                ru.evtatia.sdk.kassa.payments.threeDS.f.H((ru.evtatia.sdk.two_fa.smsConfirm.presentation.ui.g)this.arg1, (DispatchTarget)this.arg2, (Function0)this.arg3, (Function0)this.arg4, (Function1)this.arg5, (Function0)this.arg6, (Composer)object, b73.U((int)(this.changed | 1)));
                yield Unit.INSTANCE;
            }
        };
    }
}

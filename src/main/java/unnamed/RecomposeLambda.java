/*
 * Stores five positional arguments, a changed-flags int and a case number. On invoke(composer,
 * flags) it casts the arguments to the types the chosen composable expects, calls it with the
 * composer and recomputed flags, and returns Unit. Three constructors fill the same fields: one
 * fixes case 2, one fixes case 4 with its own parameter order, and the general one takes the case
 * number last. The flags argument is only checked to be a non-null Integer, and its value never
 * reaches the callee.
 */
package unnamed;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.auth.Config;
import ru.evtatia.sdk.auth.RemoteConfig;
import ru.evtatia.sdk.auth.router.AuthRoute$AcceptTerms;
import ru.evtatia.sdk.auth.router.AuthRoute$OauthNotFound;
import ru.evtatia.sdk.auth.router.AuthRoute$SelectAccount;
import ru.evtatia.sdk.kassa.payments.model.LinkedCard;
import ru.evtatia.sdk.kassa.payments.model.V;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/**
 * Restart lambda shared by several composables; switchIndex selects the composable to call again
 * with the captured arguments.
 */
public final class RecomposeLambda implements Function2 {
    /**
     * Selects the branch in invoke. Values 0 to 22 are explicit cases, and every other value,
     * including negatives, runs the default branch.
     */
    public final int switchIndex;
    /**
     * Captured arguments are typed only by position: each case casts them to its own types, so a
     * lambda built with a mismatched switchIndex fails with ClassCastException when invoked.
     */
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;
    public final Object arg5;
    /**
     * The caller's changed value. Most cases set its low bit before ChangedFlags.update. Case 0
     * sets the bit after the update, and case 2 passes the value as a plain argument instead.
     */
    public final int changed;

    /**
     * Builds the case-2 lambda. Here changed ends up as the third argument of PaymentBanner rather
     * than as a flags value.
     */
    public RecomposeLambda(Modifier arg1, SecureStore arg2, int changed, YookassaPaymentViewModel arg3, String arg4,
            String arg5, int unused) {
        this.switchIndex = 2;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.changed = changed;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg5 = arg5;
    }

    /**
     * Dispatches on switchIndex and returns Unit.INSTANCE from every branch. A failed cast in any
     * branch propagates as ClassCastException, and a null flags throws NullPointerException.
     */
    @Override
    public final Object invoke(Object composer, Object flags) {
        int switchIndex = this.switchIndex;
        Object arg3 = this.arg3;
        Object arg2 = this.arg2;
        int changed = this.changed;
        Object arg5 = this.arg5;
        Object arg4 = this.arg4;
        Object arg1 = this.arg1;
        switch (switchIndex) {
            // Case 0: arg1 is the receiver, and arg2 to arg5 are passed to render uncast, in field
            // order.
            case 0:
                {
                    ContentRenderer renderer = (ContentRenderer) arg1;
                    Composer scope = (Composer) composer;
                    ((Integer) flags).getClass();
                    // The low bit is ORed in after ChangedFlags.update here, while the other cases
                    // OR it into changed first. For example, changed 6 gives update(6) | 1 here
                    // instead of update(7).
                    int updated = ChangedFlags.update(changed) | 1;
                    renderer.render(this.arg2, this.arg3, this.arg4, this.arg5, scope, updated);
                    return Unit.INSTANCE;
                }
            // Case 1: all five captured values are cast and passed to PanelEffectHost in field
            // order.
            case 1:
                {
                    ContentSpec spec = (ContentSpec) arg1;
                    Modifier modifier = (Modifier) arg2;
                    ContentSpec contentSpec = (ContentSpec) arg3;
                    PanelsData data = (PanelsData) arg4;
                    Function0 function = (Function0) arg5;
                    Composer scope = (Composer) composer;
                    ((Integer) flags).getClass();
                    // As in most cases, the flags are ChangedFlags.update applied to changed with
                    // bit 0 set. For example, changed 4 becomes update(5).
                    PanelEffectHost_androidKt.PanelEffectHost(spec, modifier, contentSpec, data, function, scope,
                            ChangedFlags.update(changed | 1));
                    return Unit.INSTANCE;
                }
            // Case 2: the five captured values are cast in field order.
            case 2:
                {
                    Modifier modifier = (Modifier) arg1;
                    SecureStore store = (SecureStore) arg2;
                    YookassaPaymentViewModel viewModel = (YookassaPaymentViewModel) arg3;
                    String s = (String) arg4;
                    String s1 = (String) arg5;
                    Composer scope = (Composer) composer;
                    ((Integer) flags).getClass();
                    // The flags come from the constant 1, not from the stored changed, which is
                    // passed to PaymentBanner as its third parameter.
                    int updated = ChangedFlags.update(1);
                    PaymentBannerKt.PaymentBanner(modifier, store, this.changed, viewModel, s, s1, scope, updated);
                    return Unit.INSTANCE;
                }
            // Case 3: five Function0 callbacks are forwarded to FeedbackButtons in field order.
            case 3:
                {
                    Function0 function = (Function0) arg1;
                    Function0 function1 = (Function0) arg2;
                    Function0 function2 = (Function0) arg3;
                    Function0 function3 = (Function0) arg4;
                    Function0 function4 = (Function0) arg5;
                    Composer scope = (Composer) composer;
                    ((Integer) flags).intValue();
                    FeedbackButtonsKt.FeedbackButtons(function, function1, function2, function3, function4, scope,
                            ChangedFlags.update(changed | 1));
                    return Unit.INSTANCE;
                }
            // Case 4: only arg1, arg4 and arg5 are cast. arg2 and arg3 go uncast into
            // RootContent's third and fourth slots, so the call order is arg1, arg4, arg2, arg3,
            // arg5, matching the case-4 constructor.
            case 4:
                {
                    LazyValue2 lazyValue = (LazyValue2) arg1;
                    LazyKeyHolder keyHolder = (LazyKeyHolder) arg4;
                    PaletteHolder palette = (PaletteHolder) arg5;
                    Composer scope = (Composer) composer;
                    ((Integer) flags).getClass();
                    int updated = ChangedFlags.update(changed | 1);
                    RootContentKt.RootContent(lazyValue, keyHolder, this.arg2, this.arg3, palette, scope, updated);
                    return Unit.INSTANCE;
                }
            // Case 5: a ChipState and four Function0 callbacks go to CardSheet.show.
            case 5:
                {
                    ChipState state = (ChipState) arg1;
                    Function0 function = (Function0) arg2;
                    Function0 function1 = (Function0) arg3;
                    Function0 function2 = (Function0) arg4;
                    Function0 function3 = (Function0) arg5;
                    Composer scope = (Composer) composer;
                    ((Integer) flags).getClass();
                    CardSheet.show(state, function, function1, function2, function3, scope,
                            ChangedFlags.update(changed | 1));
                    return Unit.INSTANCE;
                }
            // Case 6: the values are cast to NavigationHost, AuthRoute$AcceptTerms, Config, h and
            // c, then passed in that order to a.s.
            case 6:
                {
                    NavigationHost navHost = (NavigationHost) arg1;
                    AuthRoute$AcceptTerms route = (AuthRoute$AcceptTerms) arg2;
                    Config config = (Config) arg3;
                    ru.evtatia.sdk.auth.utils.h logger = (ru.evtatia.sdk.auth.utils.h) arg4;
                    ru.evtatia.sdk.auth.router.auth.c router = (ru.evtatia.sdk.auth.router.auth.c) arg5;
                    Composer scope = (Composer) composer;
                    ((Integer) flags).getClass();
                    ru.evtatia.sdk.kassa.payments.api.a.s(navHost, route, config, logger, router, scope,
                            ChangedFlags.update(changed | 1));
                    return Unit.INSTANCE;
                }
            // Case 7: a value of type g, a DispatchTarget, a Config and two Function0 callbacks go
            // to a.B.
            case 7:
                {
                    ru.evtatia.sdk.auth.acceptTerms.presentation.g state = (ru.evtatia.sdk.auth.acceptTerms.presentation.g) arg1;
                    DispatchTarget target = (DispatchTarget) arg2;
                    Config config = (Config) arg3;
                    Function0 function = (Function0) arg4;
                    Function0 function1 = (Function0) arg5;
                    Composer scope = (Composer) composer;
                    ((Integer) flags).intValue();
                    ru.evtatia.sdk.kassa.payments.api.a.B(state, target, config, function, function1, scope,
                            ChangedFlags.update(changed | 1));
                    return Unit.INSTANCE;
                }
            // Case 8: a NavigationHost, a String, a List, a second String and a value of type h go
            // to a.r.
            case 8:
                {
                    NavigationHost navHost = (NavigationHost) arg1;
                    String s = (String) arg2;
                    List list = (List) arg3;
                    String s1 = (String) arg4;
                    ru.evtatia.sdk.auth.utils.h logger = (ru.evtatia.sdk.auth.utils.h) arg5;
                    Composer scope = (Composer) composer;
                    ((Integer) flags).getClass();
                    ru.evtatia.sdk.kassa.payments.api.a.r(navHost, s, list, s1, logger, scope,
                            ChangedFlags.update(changed | 1));
                    return Unit.INSTANCE;
                }
            // Case 9: a String, a ValueHolder and three Function0 callbacks go to a.x.
            case 9:
                {
                    String s = (String) arg1;
                    ValueHolder holder = (ValueHolder) arg2;
                    Function0 function = (Function0) arg3;
                    Function0 function1 = (Function0) arg4;
                    Function0 function2 = (Function0) arg5;
                    Composer scope = (Composer) composer;
                    ((Integer) flags).intValue();
                    ru.evtatia.sdk.kassa.payments.api.a.x(s, holder, function, function1, function2, scope,
                            ChangedFlags.update(changed | 1));
                    return Unit.INSTANCE;
                }
            // Case 10: a NavigationHost, three Strings and a value of type c go to a.q.
            case 10:
                {
                    NavigationHost navHost = (NavigationHost) arg1;
                    String s = (String) arg2;
                    String s1 = (String) arg3;
                    String s2 = (String) arg4;
                    ru.evtatia.sdk.auth.router.auth.c router = (ru.evtatia.sdk.auth.router.auth.c) arg5;
                    Composer scope = (Composer) composer;
                    ((Integer) flags).getClass();
                    ru.evtatia.sdk.kassa.payments.api.a.q(navHost, s, s1, s2, router, scope,
                            ChangedFlags.update(changed | 1));
                    return Unit.INSTANCE;
                }
            // Case 11: a value of type e, a DispatchTarget and three Function0 callbacks go to
            // a.K.
            case 11:
                {
                    ru.evtatia.sdk.auth.finishing.failure.presentation.e state = (ru.evtatia.sdk.auth.finishing.failure.presentation.e) arg1;
                    DispatchTarget target = (DispatchTarget) arg2;
                    Function0 function = (Function0) arg3;
                    Function0 function1 = (Function0) arg4;
                    Function0 function2 = (Function0) arg5;
                    Composer scope = (Composer) composer;
                    ((Integer) flags).intValue();
                    ru.evtatia.sdk.kassa.payments.api.a.K(state, target, function, function1, function2, scope,
                            ChangedFlags.update(changed | 1));
                    return Unit.INSTANCE;
                }
            // Case 12: same shape as case 11, but the first value is of type f and the target is
            // a.P.
            case 12:
                {
                    ru.evtatia.sdk.auth.loading.presentation.f state = (ru.evtatia.sdk.auth.loading.presentation.f) arg1;
                    DispatchTarget target = (DispatchTarget) arg2;
                    Function0 function = (Function0) arg3;
                    Function0 function1 = (Function0) arg4;
                    Function0 function2 = (Function0) arg5;
                    Composer scope = (Composer) composer;
                    ((Integer) flags).intValue();
                    ru.evtatia.sdk.kassa.payments.api.a.P(state, target, function, function1, function2, scope,
                            ChangedFlags.update(changed | 1));
                    return Unit.INSTANCE;
                }
            // Case 13: like case 12 except that arg4 is a Function1 and the target is a.R.
            case 13:
                {
                    ru.evtatia.sdk.auth.login.presentation.c state = (ru.evtatia.sdk.auth.login.presentation.c) arg1;
                    DispatchTarget target = (DispatchTarget) arg2;
                    Function0 function = (Function0) arg3;
                    Function1 function1 = (Function1) arg4;
                    Function0 function2 = (Function0) arg5;
                    Composer scope = (Composer) composer;
                    ((Integer) flags).intValue();
                    ru.evtatia.sdk.kassa.payments.api.a.R(state, target, function, function1, function2, scope,
                            ChangedFlags.update(changed | 1));
                    return Unit.INSTANCE;
                }
            // Case 14: same order as case 6, but with an AuthRoute$OauthNotFound route and a
            // RemoteConfig in place of Config. The call goes to b.j.
            case 14:
                {
                    NavigationHost navHost = (NavigationHost) arg1;
                    AuthRoute$OauthNotFound route = (AuthRoute$OauthNotFound) arg2;
                    RemoteConfig config = (RemoteConfig) arg3;
                    ru.evtatia.sdk.auth.utils.h logger = (ru.evtatia.sdk.auth.utils.h) arg4;
                    ru.evtatia.sdk.auth.router.auth.c router = (ru.evtatia.sdk.auth.router.auth.c) arg5;
                    Composer scope = (Composer) composer;
                    ((Integer) flags).getClass();
                    ru.evtatia.sdk.auth.net.utils.b.j(navHost, route, config, logger, router, scope,
                            ChangedFlags.update(changed | 1));
                    return Unit.INSTANCE;
                }
            // Case 15: same order as case 6 with an AuthRoute$SelectAccount route, sent to e.a.
            case 15:
                {
                    NavigationHost navHost = (NavigationHost) arg1;
                    AuthRoute$SelectAccount route = (AuthRoute$SelectAccount) arg2;
                    Config config = (Config) arg3;
                    ru.evtatia.sdk.auth.utils.h logger = (ru.evtatia.sdk.auth.utils.h) arg4;
                    ru.evtatia.sdk.auth.router.auth.c router = (ru.evtatia.sdk.auth.router.auth.c) arg5;
                    Composer scope = (Composer) composer;
                    ((Integer) flags).getClass();
                    ru.evtatia.sdk.auth.select.presentation.e.a(navHost, route, config, logger, router, scope,
                            ChangedFlags.update(changed | 1));
                    return Unit.INSTANCE;
                }
            // Case 16: two Function1 callbacks, two Strings and a value of type k go to a.B in the
            // qrAuth package, a different class from the one case 7 calls.
            case 16:
                {
                    Function1 function = (Function1) arg1;
                    Function1 function1 = (Function1) arg2;
                    String s = (String) arg3;
                    String s1 = (String) arg4;
                    ru.evtatia.sdk.kassa.payments.confirmation.bankCard.k factory = (ru.evtatia.sdk.kassa.payments.confirmation.bankCard.k) arg5;
                    Composer scope = (Composer) composer;
                    ((Integer) flags).intValue();
                    ru.evtatia.sdk.auth.qrAuth.success.presentation.a.B(function, function1, s, s1, factory, scope,
                            ChangedFlags.update(changed | 1));
                    return Unit.INSTANCE;
                }
            // Case 17: two SlotHolders, a Function0, a String and another Function0 go to a.o.
            case 17:
                {
                    SlotHolder slot = (SlotHolder) arg1;
                    SlotHolder slot1 = (SlotHolder) arg2;
                    Function0 function = (Function0) arg3;
                    String s = (String) arg4;
                    Function0 function1 = (Function0) arg5;
                    Composer scope = (Composer) composer;
                    ((Integer) flags).getClass();
                    ru.evtatia.sdk.auth.qrAuth.success.presentation.a.o(slot, slot1, function, s, function1, scope,
                            ChangedFlags.update(changed | 1));
                    return Unit.INSTANCE;
                }
            // Case 18: a value of type h, a PaymentSuccessData, a Function1, a Function0 and a
            // Function1 go to e0.O.
            case 18:
                {
                    ru.evtatia.sdk.kassa.payments.payment.successPayment.ui.h state = (ru.evtatia.sdk.kassa.payments.payment.successPayment.ui.h) arg1;
                    PaymentSuccessData data = (PaymentSuccessData) arg2;
                    Function1 function = (Function1) arg3;
                    Function0 function1 = (Function0) arg4;
                    Function1 function2 = (Function1) arg5;
                    Composer scope = (Composer) composer;
                    ((Integer) flags).intValue();
                    ru.evtatia.sdk.kassa.payments.contract.e0.O(state, data, function, function1, function2, scope,
                            ChangedFlags.update(changed | 1));
                    return Unit.INSTANCE;
                }
            // Case 19: a LinkedCard, a V, a ThreeDsRouter, a Function1 and a Function0 go to f.v.
            case 19:
                {
                    LinkedCard card = (LinkedCard) arg1;
                    V v = (V) arg2;
                    ThreeDsRouter router = (ThreeDsRouter) arg3;
                    Function1 function = (Function1) arg4;
                    Function0 function1 = (Function0) arg5;
                    Composer scope = (Composer) composer;
                    ((Integer) flags).intValue();
                    ru.evtatia.sdk.kassa.payments.threeDS.f.v(card, v, router, function, function1, scope,
                            ChangedFlags.update(changed | 1));
                    return Unit.INSTANCE;
                }
            // Case 20: a Function0, a Function1, a value of type h, an UnbindState and
            // UnbindActions go to f.s.
            case 20:
                {
                    Function0 function = (Function0) arg1;
                    Function1 function1 = (Function1) arg2;
                    ru.evtatia.sdk.kassa.payments.unbind.ui.h state = (ru.evtatia.sdk.kassa.payments.unbind.ui.h) arg3;
                    UnbindState unbindState = (UnbindState) arg4;
                    UnbindActions actions = (UnbindActions) arg5;
                    Composer scope = (Composer) composer;
                    ((Integer) flags).getClass();
                    ru.evtatia.sdk.kassa.payments.threeDS.f.s(function, function1, state, unbindState, actions, scope,
                            ChangedFlags.update(changed | 1));
                    return Unit.INSTANCE;
                }
            // Case 21: the same kinds of values as case 20, but the value of type f comes first
            // and the two callbacks follow. The call goes to f.y.
            case 21:
                {
                    ru.evtatia.sdk.kassa.payments.unbind.ui.f state = (ru.evtatia.sdk.kassa.payments.unbind.ui.f) arg1;
                    Function0 function = (Function0) arg2;
                    Function1 function1 = (Function1) arg3;
                    UnbindState unbindState = (UnbindState) arg4;
                    UnbindActions actions = (UnbindActions) arg5;
                    Composer scope = (Composer) composer;
                    ((Integer) flags).getClass();
                    ru.evtatia.sdk.kassa.payments.threeDS.f.y(state, function, function1, unbindState, actions, scope,
                            ChangedFlags.update(changed | 1));
                    return Unit.INSTANCE;
                }
            // Case 22: the two_fa Config, a value of type h, a value of type a, a Function1 and a
            // Function0 go to b.a.
            case 22:
                {
                    ru.evtatia.sdk.two_fa.Config config = (ru.evtatia.sdk.two_fa.Config) arg1;
                    ru.evtatia.sdk.two_fa.entryPoint.impl.h state = (ru.evtatia.sdk.two_fa.entryPoint.impl.h) arg2;
                    ru.evtatia.sdk.two_fa.utils.a resolver = (ru.evtatia.sdk.two_fa.utils.a) arg3;
                    Function1 function = (Function1) arg4;
                    Function0 function1 = (Function0) arg5;
                    Composer scope = (Composer) composer;
                    ((Integer) flags).getClass();
                    ru.evtatia.sdk.two_fa.entryPoint.presentation.ui.b.a(config, state, resolver, function, function1,
                            scope, ChangedFlags.update(changed | 1));
                    return Unit.INSTANCE;
                }
            // Any switchIndex below 0 or above 22 lands here. A value of type i, a DispatchTarget,
            // two Function0 callbacks and a Function1 go to f.G.
            default:
                {
                    ru.evtatia.sdk.two_fa.phoneCall.presentation.i state = (ru.evtatia.sdk.two_fa.phoneCall.presentation.i) arg1;
                    DispatchTarget target = (DispatchTarget) arg2;
                    Function0 function = (Function0) arg3;
                    Function0 function1 = (Function0) arg4;
                    Function1 function2 = (Function1) arg5;
                    Composer scope = (Composer) composer;
                    ((Integer) flags).intValue();
                    ru.evtatia.sdk.kassa.payments.threeDS.f.G(state, target, function, function1, function2, scope,
                            ChangedFlags.update(changed | 1));
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Case-4 constructor. Its parameters follow RootContent's order rather than the field order,
     * so arg4 comes second, and arg2 and arg3 stay untyped.
     */
    public RecomposeLambda(LazyValue2 arg1, LazyKeyHolder arg4, Object arg2, Object arg3, PaletteHolder arg5,
            int changed) {
        this.switchIndex = 4;
        this.arg1 = arg1;
        this.arg4 = arg4;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg5 = arg5;
        this.changed = changed;
    }

    /**
     * General constructor with switchIndex last. For example, new RecomposeLambda(a, b, c, d, e,
     * 5, 3) yields case 3 with changed 5.
     */
    public RecomposeLambda(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, int changed,
            int switchIndex) {
        this.switchIndex = switchIndex;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg5 = arg5;
        this.changed = changed;
    }
}

/*
 * Implements a two-argument function that, when invoked with a Composer and an int wrapped in a
 * Number, makes one UI call chosen by the type fixed at construction, each wired to the stored
 * onClick callback. The low two bits of the int decide whether the composer's R() is called in
 * place of that UI call. Otherwise the call is one of these: u9f.d with a drawable, with no
 * drawable, with a string resource, or with a wrapped ClickActionLambda; u9f.c for type 18; or
 * UnbindComposables.actionButton for any other type. Every path returns Unit.INSTANCE, and nothing
 * is kept between calls.
 */
package ru.evtatia.sdk.auth.acceptTerms.presentation;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.auth.R;
import ru.evtatia.sdk.auth.identification.presentation.ClickActionLambda;
import ru.evtatia.sdk.kassa.payments.unbind.impl.UnbindComposables;

import unnamed.ResourceResolversKt;
import unnamed.aeg;
import unnamed.u9f;
import unnamed.wt6;

public final class CloseActionLambda implements Function2 {
    /**
     * Branch selector read on every invoke. Values 0 through 18 have their own case, and any other
     * value, negatives included, reaches default.
     */
    public final int type;
    /**
     * Handed unchanged to every branch. Case 7 also passes it into a new ClickActionLambda of type
     * 1, so the same callback appears twice in that call.
     */
    public final Function0 onClick;

    /**
     * Stores both values without checks. A null callback is not rejected here and is passed on as
     * is to whichever call the type selects.
     */
    public CloseActionLambda(int i, Function0 function0) {
        this.type = i;
        this.onClick = function0;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Object obj3 = Unit.INSTANCE;
        switch (this.type) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // Only the low two bits are tested. For example, 6 gives 6 & 3 = 2, so R() is
                // called if A() also returns true, while 7 gives 3 and 4 gives 0, and both go
                // straight to the else branch. Because && short-circuits, A() is only called when
                // the bits equal 2.
                if ((intValue & 3) == 2 && ((wt6) composer).A()) {
                    ((wt6) composer).R();
                } else {
                    // Passes an empty string first, the result of ResourceResolversKt.y for
                    // R.drawable.ic_close_m third, and onClick fourth. Cases 1, 3, 5, 9, 11, 12,
                    // 13 and 14 repeat this exact call.
                    u9f.d("", null, ResourceResolversKt.y(R.drawable.ic_close_m, composer, 0), this.onClick, null, 0L, 0L, composer, 6, 490);
                    return obj3;
                }
                // Reached only after R() has run. Both branches return the same Unit value, so a
                // caller cannot tell from the result which path was taken.
                return obj3;
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                if ((intValue2 & 3) == 2 && ((wt6) composer2).A()) {
                    ((wt6) composer2).R();
                } else {
                    u9f.d("", null, ResourceResolversKt.y(R.drawable.ic_close_m, composer2, 0), this.onClick, null, 0L, 0L, composer2, 6, 490);
                    return obj3;
                }
                return obj3;
            case 2:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Number) obj2).intValue();
                if ((intValue3 & 3) == 2 && ((wt6) composer3).A()) {
                    ((wt6) composer3).R();
                } else {
                    // Same shape as case 0, but with null in place of the drawable result and 494
                    // instead of 490 as the last argument. Cases 4, 8, 10, 15, 16 and 17 repeat
                    // this exact call.
                    u9f.d("", null, null, this.onClick, null, 0L, 0L, composer3, 6, 494);
                    return obj3;
                }
                return obj3;
            case 3:
                Composer composer4 = (Composer) obj;
                int intValue4 = ((Number) obj2).intValue();
                if ((intValue4 & 3) == 2 && ((wt6) composer4).A()) {
                    ((wt6) composer4).R();
                } else {
                    u9f.d("", null, ResourceResolversKt.y(R.drawable.ic_close_m, composer4, 0), this.onClick, null, 0L, 0L, composer4, 6, 490);
                    return obj3;
                }
                return obj3;
            case 4:
                Composer composer5 = (Composer) obj;
                int intValue5 = ((Number) obj2).intValue();
                if ((intValue5 & 3) == 2 && ((wt6) composer5).A()) {
                    ((wt6) composer5).R();
                } else {
                    u9f.d("", null, null, this.onClick, null, 0L, 0L, composer5, 6, 494);
                    return obj3;
                }
                return obj3;
            case 5:
                Composer composer6 = (Composer) obj;
                int intValue6 = ((Number) obj2).intValue();
                if ((intValue6 & 3) == 2 && ((wt6) composer6).A()) {
                    ((wt6) composer6).R();
                } else {
                    u9f.d("", null, ResourceResolversKt.y(R.drawable.ic_close_m, composer6, 0), this.onClick, null, 0L, 0L, composer6, 6, 490);
                    return obj3;
                }
                return obj3;
            case 6:
                Composer composer7 = (Composer) obj;
                int intValue7 = ((Number) obj2).intValue();
                if ((intValue7 & 3) == 2 && ((wt6) composer7).A()) {
                    ((wt6) composer7).R();
                } else {
                    // The only branch with a non-empty first argument. Its text comes from
                    // ResourceResolversKt.H for R.string.auth_login_enter_screen_title, resolved
                    // through the composer on each call, and the next-to-last argument is 0 rather
                    // than 6.
                    u9f.d(ResourceResolversKt.H(composer7, R.string.auth_login_enter_screen_title), null, null, this.onClick, null, 0L, 0L, composer7, 0, 494);
                    return obj3;
                }
                return obj3;
            case 7:
                Composer composer8 = (Composer) obj;
                int intValue8 = ((Number) obj2).intValue();
                if ((intValue8 & 3) == 2 && ((wt6) composer8).A()) {
                    ((wt6) composer8).R();
                } else {
                    // The fifth argument, null in every other u9f.d call, is here aeg.I0 applied
                    // to a fixed int and a ClickActionLambda of type 1 built on this.onClick. A
                    // new ClickActionLambda is created on each pass through this branch, and the
                    // last two ints differ from every other case.
                    u9f.d("", null, null, this.onClick, aeg.I0(-110652971, new ClickActionLambda(1, this.onClick), composer8), 0L, 0L, composer8, 196614, 462);
                    return obj3;
                }
                return obj3;
            case 8:
                Composer composer9 = (Composer) obj;
                int intValue9 = ((Number) obj2).intValue();
                if ((intValue9 & 3) == 2 && ((wt6) composer9).A()) {
                    ((wt6) composer9).R();
                } else {
                    u9f.d("", null, null, this.onClick, null, 0L, 0L, composer9, 6, 494);
                    return obj3;
                }
                return obj3;
            case 9:
                Composer composer10 = (Composer) obj;
                int intValue10 = ((Number) obj2).intValue();
                if ((intValue10 & 3) == 2 && ((wt6) composer10).A()) {
                    ((wt6) composer10).R();
                } else {
                    u9f.d("", null, ResourceResolversKt.y(R.drawable.ic_close_m, composer10, 0), this.onClick, null, 0L, 0L, composer10, 6, 490);
                    return obj3;
                }
                return obj3;
            case 10:
                Composer composer11 = (Composer) obj;
                int intValue11 = ((Number) obj2).intValue();
                if ((intValue11 & 3) == 2 && ((wt6) composer11).A()) {
                    ((wt6) composer11).R();
                } else {
                    u9f.d("", null, null, this.onClick, null, 0L, 0L, composer11, 6, 494);
                    return obj3;
                }
                return obj3;
            case 11:
                Composer composer12 = (Composer) obj;
                int intValue12 = ((Number) obj2).intValue();
                if ((intValue12 & 3) == 2 && ((wt6) composer12).A()) {
                    ((wt6) composer12).R();
                } else {
                    u9f.d("", null, ResourceResolversKt.y(R.drawable.ic_close_m, composer12, 0), this.onClick, null, 0L, 0L, composer12, 6, 490);
                    return obj3;
                }
                return obj3;
            case 12:
                Composer composer13 = (Composer) obj;
                int intValue13 = ((Number) obj2).intValue();
                if ((intValue13 & 3) == 2 && ((wt6) composer13).A()) {
                    ((wt6) composer13).R();
                } else {
                    u9f.d("", null, ResourceResolversKt.y(R.drawable.ic_close_m, composer13, 0), this.onClick, null, 0L, 0L, composer13, 6, 490);
                    return obj3;
                }
                return obj3;
            case 13:
                Composer composer14 = (Composer) obj;
                int intValue14 = ((Number) obj2).intValue();
                if ((intValue14 & 3) == 2 && ((wt6) composer14).A()) {
                    ((wt6) composer14).R();
                } else {
                    u9f.d("", null, ResourceResolversKt.y(R.drawable.ic_close_m, composer14, 0), this.onClick, null, 0L, 0L, composer14, 6, 490);
                    return obj3;
                }
                return obj3;
            case 14:
                Composer composer15 = (Composer) obj;
                int intValue15 = ((Number) obj2).intValue();
                if ((intValue15 & 3) == 2 && ((wt6) composer15).A()) {
                    ((wt6) composer15).R();
                } else {
                    u9f.d("", null, ResourceResolversKt.y(R.drawable.ic_close_m, composer15, 0), this.onClick, null, 0L, 0L, composer15, 6, 490);
                    return obj3;
                }
                return obj3;
            case 15:
                Composer composer16 = (Composer) obj;
                int intValue16 = ((Number) obj2).intValue();
                if ((intValue16 & 3) == 2 && ((wt6) composer16).A()) {
                    ((wt6) composer16).R();
                } else {
                    u9f.d("", null, null, this.onClick, null, 0L, 0L, composer16, 6, 494);
                    return obj3;
                }
                return obj3;
            case 16:
                Composer composer17 = (Composer) obj;
                int intValue17 = ((Number) obj2).intValue();
                if ((intValue17 & 3) == 2 && ((wt6) composer17).A()) {
                    ((wt6) composer17).R();
                } else {
                    u9f.d("", null, null, this.onClick, null, 0L, 0L, composer17, 6, 494);
                    return obj3;
                }
                return obj3;
            case 17:
                Composer composer18 = (Composer) obj;
                int intValue18 = ((Number) obj2).intValue();
                if ((intValue18 & 3) == 2 && ((wt6) composer18).A()) {
                    ((wt6) composer18).R();
                } else {
                    u9f.d("", null, null, this.onClick, null, 0L, 0L, composer18, 6, 494);
                    return obj3;
                }
                return obj3;
            case 18:
                Composer composer19 = (Composer) obj;
                int intValue19 = ((Number) obj2).intValue();
                if ((intValue19 & 3) == 2 && ((wt6) composer19).A()) {
                    ((wt6) composer19).R();
                } else {
                    // The only branch that calls u9f.c instead of u9f.d. onClick is its third
                    // argument, and no text or drawable is passed.
                    u9f.c(null, null, this.onClick, null, null, 0L, 0L, false, composer19, 0, 503);
                    return obj3;
                }
                return obj3;
            default:
                Composer composer20 = (Composer) obj;
                int intValue20 = ((Number) obj2).intValue();
                if ((intValue20 & 3) == 2 && ((wt6) composer20).A()) {
                    ((wt6) composer20).R();
                } else {
                    // Reached for any type not matched above, so 19, 100 or -1 all end here. The
                    // callback goes to UnbindComposables.actionButton with 0 as the last argument.
                    UnbindComposables.actionButton(this.onClick, composer20, 0);
                    return obj3;
                }
                return obj3;
        }
    }
}

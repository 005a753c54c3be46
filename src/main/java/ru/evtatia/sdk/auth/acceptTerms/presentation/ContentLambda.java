/*
 * Implements a three-argument renderer that, when invoked, calls HeaderTable.h with the stored n5e
 * value, the stored Modifier and the Composer taken from the second argument. The third argument
 * is an int whose bits 0 and 4 decide whether the composer's R() is called instead. The type picks
 * one of 24 switch branches, yet every branch makes the same call with the same arguments, so the
 * outcome does not depend on type. Nothing is kept between calls, and every path returns
 * Unit.INSTANCE.
 */
package ru.evtatia.sdk.auth.acceptTerms.presentation;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import unnamed.ComposeRenderer;
import unnamed.HeaderTable;
import androidx.compose.ui.Modifier;
import unnamed.n5e;
import unnamed.wt6;

public final class ContentLambda implements ComposeRenderer {
    /**
     * Switch selector. Values 0 through 22 have their own case and any other value uses default,
     * but all of them run identical code.
     */
    public final int type;
    /**
     * Passed unchanged as the first argument of HeaderTable.h on every render.
     */
    public final n5e columnScope;
    /**
     * Holds the Modifier received as the constructor's second parameter and passed as the second
     * argument of HeaderTable.h.
     */
    public final Modifier content;

    /**
     * The int comes last among the parameters but is assigned first. Nothing is validated, so null
     * values reach HeaderTable.h as they are.
     */
    public ContentLambda(n5e columnScope, Modifier function2, int i) {
        this.type = i;
        this.columnScope = columnScope;
        this.content = function2;
    }

    @Override // unnamed.ComposeRenderer
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Object obj4 = Unit.INSTANCE;
        switch (this.type) {
            case 0:
                Composer composer = (Composer) obj2;
                int i = ((Number) obj3).intValue();
                // The mask 17 keeps only bits 0 and 4, and the test needs bit 4 set with bit 0
                // clear. For example, 16 and 18 both give 16, so R() runs if A() returns true,
                // while 17 gives 17 and 0 gives 0, so HeaderTable.h runs. A() is only called when
                // the masked value is 16.
                if ((i & 17) == 16 && ((wt6) composer).A()) {
                    ((wt6) composer).R();
                } else {
                    // The third argument is always null, and the last two ints are fixed at 70 and
                    // 4, in this and every other branch.
                    HeaderTable.h(this.columnScope, this.content, null, composer, 70, 4);
                }
                // Returned on both paths, so a caller cannot tell from the result whether
                // HeaderTable.h was called.
                return obj4;
            case 1:
                Composer composer2 = (Composer) obj2;
                int i2 = ((Number) obj3).intValue();
                if ((i2 & 17) == 16 && ((wt6) composer2).A()) {
                    ((wt6) composer2).R();
                } else {
                    HeaderTable.h(this.columnScope, this.content, null, composer2, 70, 4);
                }
                return obj4;
            case 2:
                Composer composer3 = (Composer) obj2;
                int i3 = ((Number) obj3).intValue();
                if ((i3 & 17) == 16 && ((wt6) composer3).A()) {
                    ((wt6) composer3).R();
                } else {
                    HeaderTable.h(this.columnScope, this.content, null, composer3, 70, 4);
                }
                return obj4;
            case 3:
                Composer composer4 = (Composer) obj2;
                int i4 = ((Number) obj3).intValue();
                if ((i4 & 17) == 16 && ((wt6) composer4).A()) {
                    ((wt6) composer4).R();
                } else {
                    HeaderTable.h(this.columnScope, this.content, null, composer4, 70, 4);
                }
                return obj4;
            case 4:
                Composer composer5 = (Composer) obj2;
                int i5 = ((Number) obj3).intValue();
                if ((i5 & 17) == 16 && ((wt6) composer5).A()) {
                    ((wt6) composer5).R();
                } else {
                    HeaderTable.h(this.columnScope, this.content, null, composer5, 70, 4);
                }
                return obj4;
            case 5:
                Composer composer6 = (Composer) obj2;
                int i6 = ((Number) obj3).intValue();
                if ((i6 & 17) == 16 && ((wt6) composer6).A()) {
                    ((wt6) composer6).R();
                } else {
                    HeaderTable.h(this.columnScope, this.content, null, composer6, 70, 4);
                }
                return obj4;
            case 6:
                Composer composer7 = (Composer) obj2;
                int i7 = ((Number) obj3).intValue();
                if ((i7 & 17) == 16 && ((wt6) composer7).A()) {
                    ((wt6) composer7).R();
                } else {
                    HeaderTable.h(this.columnScope, this.content, null, composer7, 70, 4);
                }
                return obj4;
            case 7:
                Composer composer8 = (Composer) obj2;
                int i8 = ((Number) obj3).intValue();
                if ((i8 & 17) == 16 && ((wt6) composer8).A()) {
                    ((wt6) composer8).R();
                } else {
                    HeaderTable.h(this.columnScope, this.content, null, composer8, 70, 4);
                }
                return obj4;
            case 8:
                Composer composer9 = (Composer) obj2;
                int i9 = ((Number) obj3).intValue();
                if ((i9 & 17) == 16 && ((wt6) composer9).A()) {
                    ((wt6) composer9).R();
                } else {
                    HeaderTable.h(this.columnScope, this.content, null, composer9, 70, 4);
                }
                return obj4;
            case 9:
                Composer composer10 = (Composer) obj2;
                int i10 = ((Number) obj3).intValue();
                if ((i10 & 17) == 16 && ((wt6) composer10).A()) {
                    ((wt6) composer10).R();
                } else {
                    HeaderTable.h(this.columnScope, this.content, null, composer10, 70, 4);
                }
                return obj4;
            // With obj3 = 48, 48 & 17 = 16, so this branch takes the R() path when A() is true,
            // the same outcome any other type value would give.
            case 10:
                Composer composer11 = (Composer) obj2;
                int i11 = ((Number) obj3).intValue();
                if ((i11 & 17) == 16 && ((wt6) composer11).A()) {
                    ((wt6) composer11).R();
                } else {
                    HeaderTable.h(this.columnScope, this.content, null, composer11, 70, 4);
                }
                return obj4;
            case 11:
                Composer composer12 = (Composer) obj2;
                int i12 = ((Number) obj3).intValue();
                if ((i12 & 17) == 16 && ((wt6) composer12).A()) {
                    ((wt6) composer12).R();
                } else {
                    HeaderTable.h(this.columnScope, this.content, null, composer12, 70, 4);
                }
                return obj4;
            case 12:
                Composer composer13 = (Composer) obj2;
                int i13 = ((Number) obj3).intValue();
                if ((i13 & 17) == 16 && ((wt6) composer13).A()) {
                    ((wt6) composer13).R();
                } else {
                    HeaderTable.h(this.columnScope, this.content, null, composer13, 70, 4);
                }
                return obj4;
            case 13:
                Composer composer14 = (Composer) obj2;
                int i14 = ((Number) obj3).intValue();
                if ((i14 & 17) == 16 && ((wt6) composer14).A()) {
                    ((wt6) composer14).R();
                } else {
                    HeaderTable.h(this.columnScope, this.content, null, composer14, 70, 4);
                }
                return obj4;
            case 14:
                Composer composer15 = (Composer) obj2;
                int i15 = ((Number) obj3).intValue();
                if ((i15 & 17) == 16 && ((wt6) composer15).A()) {
                    ((wt6) composer15).R();
                } else {
                    HeaderTable.h(this.columnScope, this.content, null, composer15, 70, 4);
                }
                return obj4;
            case 15:
                Composer composer16 = (Composer) obj2;
                int i16 = ((Number) obj3).intValue();
                if ((i16 & 17) == 16 && ((wt6) composer16).A()) {
                    ((wt6) composer16).R();
                } else {
                    HeaderTable.h(this.columnScope, this.content, null, composer16, 70, 4);
                }
                return obj4;
            case 16:
                Composer composer17 = (Composer) obj2;
                int i17 = ((Number) obj3).intValue();
                if ((i17 & 17) == 16 && ((wt6) composer17).A()) {
                    ((wt6) composer17).R();
                } else {
                    HeaderTable.h(this.columnScope, this.content, null, composer17, 70, 4);
                }
                return obj4;
            case 17:
                Composer composer18 = (Composer) obj2;
                int i18 = ((Number) obj3).intValue();
                if ((i18 & 17) == 16 && ((wt6) composer18).A()) {
                    ((wt6) composer18).R();
                } else {
                    HeaderTable.h(this.columnScope, this.content, null, composer18, 70, 4);
                }
                return obj4;
            case 18:
                Composer composer19 = (Composer) obj2;
                int i19 = ((Number) obj3).intValue();
                if ((i19 & 17) == 16 && ((wt6) composer19).A()) {
                    ((wt6) composer19).R();
                } else {
                    HeaderTable.h(this.columnScope, this.content, null, composer19, 70, 4);
                }
                return obj4;
            // With obj3 = 33, 33 & 17 = 1, which is not 16, so HeaderTable.h is called without
            // consulting A().
            case 19:
                Composer composer20 = (Composer) obj2;
                int i20 = ((Number) obj3).intValue();
                if ((i20 & 17) == 16 && ((wt6) composer20).A()) {
                    ((wt6) composer20).R();
                } else {
                    HeaderTable.h(this.columnScope, this.content, null, composer20, 70, 4);
                }
                return obj4;
            case 20:
                Composer composer21 = (Composer) obj2;
                int i21 = ((Number) obj3).intValue();
                if ((i21 & 17) == 16 && ((wt6) composer21).A()) {
                    ((wt6) composer21).R();
                } else {
                    HeaderTable.h(this.columnScope, this.content, null, composer21, 70, 4);
                }
                return obj4;
            case 21:
                Composer composer22 = (Composer) obj2;
                int i22 = ((Number) obj3).intValue();
                if ((i22 & 17) == 16 && ((wt6) composer22).A()) {
                    ((wt6) composer22).R();
                } else {
                    HeaderTable.h(this.columnScope, this.content, null, composer22, 70, 4);
                }
                return obj4;
            case 22:
                Composer composer23 = (Composer) obj2;
                int i23 = ((Number) obj3).intValue();
                if ((i23 & 17) == 16 && ((wt6) composer23).A()) {
                    ((wt6) composer23).R();
                } else {
                    HeaderTable.h(this.columnScope, this.content, null, composer23, 70, 4);
                }
                return obj4;
            // Also reached for out-of-range type values such as 23 or -1, and it behaves exactly
            // like every numbered case.
            default:
                Composer composer24 = (Composer) obj2;
                int i24 = ((Number) obj3).intValue();
                if ((i24 & 17) == 16 && ((wt6) composer24).A()) {
                    ((wt6) composer24).R();
                } else {
                    HeaderTable.h(this.columnScope, this.content, null, composer24, 70, 4);
                }
                return obj4;
        }
    }
}

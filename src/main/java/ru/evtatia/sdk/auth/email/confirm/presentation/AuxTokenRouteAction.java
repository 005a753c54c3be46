/*
 * Hides a bottom sheet when invoked. Each branch calls Checks.hideSheet with the same sheet state
 * and coroutine scope and with a new SheetStateCallback that wraps the shared MutableState. The
 * branches differ only in the integer given to that callback, which the index selects.
 */
package ru.evtatia.sdk.auth.email.confirm.presentation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.evtatia.sdk.auth.auxToken.presentation.SheetStateCallback;

import unnamed.BottomSheetState;
import unnamed.Checks;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.MutableState;

public final class AuxTokenRouteAction implements Function0 {
    /**
     * Indexes 0 to 9 map to fixed codes in the order 2, 5, 6, 9, 15, 18, 16, 17, 22, 24. Any other
     * value, such as 10 or -1, takes the default code 25.
     */
    public final int index;
    public final BottomSheetState sheetState;
    public final CoroutineScope scope;
    /**
     * One MutableState is shared by every branch; only the code paired with it changes.
     */
    public final MutableState state;

    public AuxTokenRouteAction(BottomSheetState sheetState, CoroutineScope scope, MutableState state, int index) {
        this.index = index;
        this.sheetState = sheetState;
        this.scope = scope;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        BottomSheetState host = this.sheetState;
        CoroutineScope scope = this.scope;
        MutableState handler = this.state;
        // Fields are copied to locals first, so every branch passes the same three objects.
        switch (this.index) {
            case 0:
                // A new callback object is built on each invocation, so nothing is cached between
                // calls.
                Checks.hideSheet(host, scope, new SheetStateCallback(handler, 2));
                return Unit.INSTANCE;
            case 1:
                Checks.hideSheet(host, scope, new SheetStateCallback(handler, 5));
                return Unit.INSTANCE;
            case 2:
                Checks.hideSheet(host, scope, new SheetStateCallback(handler, 6));
                return Unit.INSTANCE;
            case 3:
                Checks.hideSheet(host, scope, new SheetStateCallback(handler, 9));
                return Unit.INSTANCE;
            case 4:
                Checks.hideSheet(host, scope, new SheetStateCallback(handler, 15));
                return Unit.INSTANCE;
            case 5:
                Checks.hideSheet(host, scope, new SheetStateCallback(handler, 18));
                return Unit.INSTANCE;
            case 6:
                Checks.hideSheet(host, scope, new SheetStateCallback(handler, 16));
                return Unit.INSTANCE;
            case 7:
                Checks.hideSheet(host, scope, new SheetStateCallback(handler, 17));
                return Unit.INSTANCE;
            case 8:
                Checks.hideSheet(host, scope, new SheetStateCallback(handler, 22));
                return Unit.INSTANCE;
            case 9:
                Checks.hideSheet(host, scope, new SheetStateCallback(handler, 24));
                return Unit.INSTANCE;
            default:
                Checks.hideSheet(host, scope, new SheetStateCallback(handler, 25));
                return Unit.INSTANCE;
        }
    }
}

package ru.evtatia.sdk.auth.router.account;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.evtatia.sdk.auth.router.RouteScreen;

import unnamed.NavTransaction;

/**
 * Option block handed to navigate: it gets the move's NavTransaction and returns Unit. The variant
 * picks a branch, and every branch applies the same steps.
 */
public final class BackStackAction implements Function1 {
    public final int variant;
    public final RouteScreen route;

    public BackStackAction(RouteScreen route2, int i) {
        this.variant = i;
        this.route = route2;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.variant;
        RouteScreen routeScreen = this.route;
        NavTransaction navTransaction = (NavTransaction) obj;

        switch (i) {
            case 0:
                // Only a screen that is not on the back stack becomes the transaction's route. A
                // screen already on the stack leaves the transaction unchanged.
                if (!routeScreen.isAddedToBackStack()) {
                    navTransaction.route = routeScreen;
                    // locked is off while setDestinationId(-1) runs. It is then set again and
                    // dirty is cleared, so the transaction ends locked and unmarked.
                    navTransaction.locked = false;
                    navTransaction.setDestinationId(-1);
                    Unit unit = Unit.INSTANCE;
                    navTransaction.locked = true;
                    navTransaction.dirty = false;
                }
                return Unit.INSTANCE;
            case 1:
                if (!routeScreen.isAddedToBackStack()) {
                    navTransaction.route = routeScreen;
                    navTransaction.locked = false;
                    navTransaction.setDestinationId(-1);
                    Unit unit2 = Unit.INSTANCE;
                    navTransaction.locked = true;
                    navTransaction.dirty = false;
                }
                return Unit.INSTANCE;
            default:
                if (!routeScreen.isAddedToBackStack()) {
                    navTransaction.route = routeScreen;
                    navTransaction.locked = false;
                    navTransaction.setDestinationId(-1);
                    Unit unit3 = Unit.INSTANCE;
                    navTransaction.locked = true;
                    navTransaction.dirty = false;
                }
                return Unit.INSTANCE;
        }
    }
}

package ru.evtatia.sdk.auth.router.account;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.navigation.NavOptionsBuilder;
import androidx.navigation.PopUpToBuilder;

import ru.evtatia.sdk.auth.router.AuthRoute;

/**
 * Option block handed to navigate: it gets the move's NavOptionsBuilder and returns Unit. The variant
 * picks a branch, and every branch applies the same steps.
 */
public final class BackStackAction implements Function1 {
    /** Pops the route too, not only the entries above it. */
    private static final Function1<PopUpToBuilder, Unit> INCLUSIVE = popUpTo -> {
        popUpTo.setInclusive(true);
        return Unit.INSTANCE;
    };

    public final int variant;
    public final AuthRoute route;

    public BackStackAction(AuthRoute route2, int i) {
        this.variant = i;
        this.route = route2;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.variant;
        AuthRoute routeScreen = this.route;
        NavOptionsBuilder navTransaction = (NavOptionsBuilder) obj;

        switch (i) {
            case 0:
                // Only a screen that is not on the back stack becomes the transaction's route. A
                // screen already on the stack leaves the transaction unchanged.
                if (!routeScreen.isAddedToBackStack()) {
                    // The current screen is left off the back stack: pop it with the move.
                    navTransaction.popUpTo(routeScreen, INCLUSIVE);
                }
                return Unit.INSTANCE;
            case 1:
                if (!routeScreen.isAddedToBackStack()) {
                    // The current screen is left off the back stack: pop it with the move.
                    navTransaction.popUpTo(routeScreen, INCLUSIVE);
                }
                return Unit.INSTANCE;
            default:
                if (!routeScreen.isAddedToBackStack()) {
                    // The current screen is left off the back stack: pop it with the move.
                    navTransaction.popUpTo(routeScreen, INCLUSIVE);
                }
                return Unit.INSTANCE;
        }
    }
}

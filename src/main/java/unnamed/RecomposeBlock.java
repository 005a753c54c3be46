/*
 * Holds the arguments of one ConfirmationHelpContent call so Compose can run that call again: the
 * constructor stores them, and each invoke passes them back unchanged with the composer it
 * receives.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ru.evtatia.sdk.auth.confirmationHelp.presentation.ConfirmationHelpScreenKt;
import ru.evtatia.sdk.auth.router.AuthRoute;
import ru.evtatia.sdk.auth.router.auth.AuthNavigator;

/** ConfirmationHelpContent's restart block (the shared restart class's case 1): calls it again with the same arguments. */
public final class RecomposeBlock implements Function2<Composer, Integer, Unit> {
    private final CountryCodeViewModel store;
    private final AuthRoute.ConfirmationHelp route;
    private final boolean enabled;
    private final AuthNavigator router;
    /**
     * The changed flags of the first call; invoke sets their lowest bit, so 4 becomes 5, before
     * ComposeFlags.updateChangedFlags adjusts them.
     */
    private final int changed;
    private final int kind;

    public RecomposeBlock(CountryCodeViewModel store, AuthRoute.ConfirmationHelp route, boolean enabled,
            AuthNavigator router, int changed, int kind) {
        this.store = store;
        this.route = route;
        this.enabled = enabled;
        this.router = router;
        this.changed = changed;
        this.kind = kind;
    }

    /**
     * The Integer argument is not read; the flags for the repeated call come only from changed.
     */
    @Override
    public Unit invoke(Composer composer, Integer ignored) {
        ConfirmationHelpScreenKt.ConfirmationHelpContent(store, route, enabled, router, composer,
                ComposeFlags.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}

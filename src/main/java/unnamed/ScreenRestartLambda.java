/*
 * Holds the arguments of one composition of the password entry screen, so that the Compose runtime
 * can call it back as a two-argument function of composer and changed value. Each invoke runs
 * PasswordEnterScreen again with the same six values and the new composer.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.auth.Config;
import ru.evtatia.sdk.auth.password.enter.presentation.PasswordEnterScreenKt;
import ru.evtatia.sdk.auth.router.AuthRoute;
import ru.evtatia.sdk.auth.router.auth.DefaultNavigationActions;
import ru.evtatia.sdk.auth.utils.AuthErrorMessages;
import ru.evtatia.sdk.march.MarchViewModel;

/**
 * The restart block of the password entry screen's compiled form (PasswordEnterScreenKt): it composes the screen
 * again with the arguments and the caller's flags it was made with, bit 0 set.
 */
public final class ScreenRestartLambda implements Function2<Composer, Integer, Unit> {
    private final MarchViewModel viewModel;
    private final AuthRoute.PasswordEnter route;
    private final Config config;
    private final boolean isEnabled;
    private final AuthErrorMessages resourceMapper;
    private final DefaultNavigationActions navigationActions;
    /**
     * These are the changed flags of the composition that built this block; every restart reuses
     * them.
     */
    private final int flags;

    public ScreenRestartLambda(MarchViewModel viewModel, AuthRoute.PasswordEnter route, Config config, boolean isEnabled,
            AuthErrorMessages resourceMapper, DefaultNavigationActions navigationActions, int flags) {
        this.viewModel = viewModel;
        this.route = route;
        this.config = config;
        this.isEnabled = isEnabled;
        this.resourceMapper = resourceMapper;
        this.navigationActions = navigationActions;
        this.flags = flags;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // The runtime's changed argument is not used. The stored flags get bit 0 or'ed in (6
        // becomes 7) and pass through ComposeFlags.updateChangedFlags.
        PasswordEnterScreenKt.PasswordEnterScreen(viewModel, route, config, isEnabled, resourceMapper, navigationActions,
                composer, ComposeFlags.updateChangedFlags(flags | 1));
        return Unit.INSTANCE;
    }
}

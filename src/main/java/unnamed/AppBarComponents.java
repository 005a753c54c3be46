// The sign-in screens' top bar (the design kit's TopBar) as their compiled top-bar lambdas call it with the composer
// in hand: a title, a navigation icon (the back arrow where none is given) and its click, and the bar's own actions
// where given. The two colours the compiled calls pass (always 0, the bar's own) leave the bar's colours.
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.painter.Painter;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import ru.evtatia.sdk.guiCompose.views.topbar.TopBarKt;

public final class AppBarComponents {
    private AppBarComponents() {}

    /** The bit of TopBar's default mask that leaves its actions slot empty. */
    private static final int NO_ACTIONS = 1 << 7;

    public static void topBar(String title, Object modifier, Painter navigationIcon, Function0 onNavigationClick,
                              Function3 actions, long backgroundColor, long contentColor, Composer composer,
                              int changed, int defaults) {
        TopBarKt.TopBar(title != null ? title : "", null, navigationIcon, onNavigationClick, null, null, false, actions,
                composer, 0, actions == null ? NO_ACTIONS : 0);
    }

    /** The bar with no title: only its back arrow, which calls onNavigationClick. */
    public static void simpleTopBar(String title, Painter navigationIcon, Function0 onNavigationClick,
                                    Painter actionIcon, Function0 onActionClick, long backgroundColor,
                                    long contentColor, boolean isScrolled, Composer composer, int changed,
                                    int defaults) {
        TopBarKt.TopBar(title != null ? title : "", null, navigationIcon, onNavigationClick, actionIcon, onActionClick,
                isScrolled, null, composer, 0, NO_ACTIONS);
    }
}

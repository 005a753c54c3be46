// The composables the sign-in screens in the compiler's form call with the composer in hand: Compose's own where
// their compiled form can be named (effects, state collection, saveable state, back handler, navigation, snackbar
// host, view-model owner), the screens' Material widgets (ScreenWidgets, compiled with the Compose plugin) otherwise.
package unnamed;

import androidx.activity.compose.BackHandlerKt;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.material.SnackbarHostKt;
import androidx.compose.material.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.saveable.RememberSaveableKt;
import androidx.compose.runtime.saveable.Saver;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.text.input.VisualTransformation;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.navigation.NavHostController;
import androidx.navigation.Navigator;
import androidx.navigation.compose.NavHostControllerKt;
import androidx.navigation.compose.NavHostKt;
import java.util.Collections;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;

public final class ScreenComposeCalls {
    private ScreenComposeCalls() {}

    public static Object nodeCompanion() {
        return androidx.compose.ui.node.ComposeUiNode.Companion;
    }

    /** Compose's scope of a Row's content, whose weight shares out the width left over. */
    public static androidx.compose.foundation.layout.RowScope rowScope() {
        return androidx.compose.foundation.layout.RowScopeInstance.INSTANCE;
    }

    /** Runs block in the composition's scope, again whenever key1 or key2 changes. */
    public static void launchedEffect(Object key1, Object key2, Function2 block, Composer composer) {
        EffectsKt.LaunchedEffect(key1, key2, block, composer, 0);
    }

    /** The flow's latest value as state, initial until it emits. */
    public static State collectAsState(Flow flow, Object initial, Composer composer) {
        return SnapshotStateKt.collectAsState(flow, initial, EmptyCoroutineContext.INSTANCE, composer, 0, 0);
    }

    /** rememberSaveable with the library's default saver and key where the mask says so. */
    @SuppressWarnings("unchecked")
    public static Object rememberSaveable(Object[] inputs, Saver saver, Function0 init, Composer composer, int defaults) {
        return RememberSaveableKt.<Object>rememberSaveable(inputs, (Saver<Object, ? extends Object>) saver, null,
                (Function0<Object>) init, composer, 0, defaults | 4);
    }

    /** The back handler; enabled keeps the library's default (true) where the mask's first bit is set. */
    public static void backHandler(boolean enabled, Function0 onBack, Composer composer, int defaults) {
        BackHandlerKt.BackHandler(enabled, onBack, composer, 0, defaults);
    }

    public static NavHostController rememberNavController(Navigator[] navigators, Composer composer) {
        return NavHostControllerKt.rememberNavController(navigators, composer, 0);
    }

    /** The navigation host from start, its graph from builder, with the given transitions. */
    public static void navHost(NavHostController controller, Object start, Modifier modifier, Alignment alignment,
                               Function1 enter, Function1 exit, Function1 popEnter, Function1 popExit, Function1 builder,
                               Composer composer) {
        NavHostKt.NavHost(controller, start, modifier != null ? modifier : Modifier.Companion,
                alignment != null ? alignment : Alignment.Companion.getTopStart(), null, Collections.emptyMap(),
                enter, exit, popEnter, popExit, null, builder, composer, 0, 0, 0);
    }

    public static void snackbarHost(SnackbarHostState state, Composer composer) {
        SnackbarHostKt.SnackbarHost(state, null, null, composer, 0, 6);
    }

    /** The composition's view-model store owner, null where none is provided. */
    public static ViewModelStoreOwner viewModelStoreOwner(Composer composer) {
        return LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, 0);
    }

    public static void icon(Painter painter, Modifier modifier, long color, Composer composer) {
        ScreenWidgetsKt.ScreenIcon(painter, modifier != null ? modifier : Modifier.Companion, color, composer, 0);
    }

    public static void divider(Modifier modifier, long color, float thickness, Composer composer) {
        ScreenWidgetsKt.ScreenDivider(modifier != null ? modifier : Modifier.Companion, color, thickness, composer, 0);
    }

    public static void progress(Modifier modifier, long color, Composer composer) {
        ScreenWidgetsKt.ScreenProgress(modifier != null ? modifier : Modifier.Companion, color, composer, 0);
    }

    public static void alertDialog(String title, String message, String confirmText, String cancelText, boolean cancelable,
                                   Function0 onConfirm, Function0 onCancel, Function0 onDismiss, Composer composer) {
        ScreenWidgetsKt.ScreenAlertDialog(title, message, confirmText, cancelText, cancelable, onConfirm, onCancel, onDismiss,
                composer, 0);
    }

    public static void outlinedField(String value, Function1 onValueChange, Modifier modifier, String label, String hint,
                                     TrailingIconSpec trailing, boolean isError, String errorText, boolean enabled,
                                     VisualTransformation transformation, KeyboardOptions keyboard, boolean singleLine,
                                     Composer composer) {
        ScreenWidgetsKt.ScreenOutlinedField(value, onValueChange, modifier != null ? modifier : Modifier.Companion, label,
                hint, trailing, isError, errorText, enabled, transformation, keyboard, singleLine, composer, 0, 0);
    }

    public static void statusScreen(Modifier modifier, Painter painter, String title, String subtitle, String action,
                                    Function0 onAction, Composer composer) {
        ScreenWidgetsKt.ScreenStatus(modifier != null ? modifier : Modifier.Companion, painter, title, subtitle, action,
                onAction, composer, 0);
    }

    public static void sheet(androidx.compose.material3.SheetState state, Function2 dragHandle, Function0 onDismiss,
                             kotlin.jvm.functions.Function3 content, Composer composer) {
        ru.evtatia.sdk.guiCompose.theme.bottomSheets.YmModalBottomSheetKt.YmModalBottomSheet(
                state, dragHandle, onDismiss, content, composer, 0);
    }

    /** The remote image's default content (the loaded image). */
    public static Object imageContent() {
        return ScreenWidgetsKt.getScreenImageContent();
    }

    public static void remoteImage(Object model, String description, Object content, Composer composer) {
        ScreenWidgetsKt.ScreenRemoteImage(model, description, content, composer, 0);
    }

    public static void surface(long color, Function2 content, Composer composer) {
        ScreenWidgetsKt.ScreenSurface(color, content, composer, 0);
    }
}

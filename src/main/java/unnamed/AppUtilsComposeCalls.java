// AppUtils' composables in the compiler's form reach the Material widgets of AppUtilsWidgets (plain Compose) and
// foundation's Box through here, with the composer in hand.
package unnamed;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * Each method hands one composable call to its plain Compose widget with the composer, passing 0
 * as the changed mask so the callee compares its own arguments.
 */
public final class AppUtilsComposeCalls {
    private AppUtilsComposeCalls() {}

    public static void button(Function0 onClick, Modifier modifier, Shape shape, long background, float elevation,
            Function3 content, Composer composer) {
        // The background arrives as a packed colour value and the elevation as a plain float,
        // which AppUtilsButton turns into dp.
        AppUtilsWidgetsKt.AppUtilsButton(onClick, modifier, shape, background, elevation, content, composer, 0);
    }

    public static void switchControl(boolean checked, Function1 onCheckedChange, Modifier modifier, long checkedThumb,
            long uncheckedThumb, long uncheckedTrack, Composer composer) {
        // The three colours stay packed longs here; AppUtilsSwitch unpacks each into a Color.
        AppUtilsWidgetsKt.AppUtilsSwitch(checked, onCheckedChange, modifier, checkedThumb, uncheckedThumb, uncheckedTrack,
                composer, 0);
    }

    public static void annotatedText(AnnotatedString text, Modifier modifier, Function1 onTextLayout, TextStyle style,
            Composer composer) {
        AppUtilsWidgetsKt.AppUtilsAnnotatedText(text, modifier, onTextLayout, style, composer, 0);
    }

    public static void listItem(String title, boolean secondary, Modifier modifier, Painter icon, boolean roundIcon,
            boolean trailing, Function0 onClick, Composer composer) {
        AppUtilsWidgetsKt.AppUtilsListItem(title, secondary, modifier, icon, roundIcon, trailing, onClick, composer, 0);
    }

    /** An empty box: only its modifier draws (a divider's line). */
    public static void box(Modifier modifier, Composer composer, int changed) {
        // The mask 0xe keeps only the three state bits of the first argument, the modifier, and
        // drops the force bit and any higher bits.
        BoxKt.Box(modifier, composer, changed & 0xe);
    }

    /** The design kit's button: variant 0 main, 1 secondary, 2 alert. */
    public static void designButton(String text, Modifier modifier, boolean enabled, boolean inProgress, int variant,
            Function0 onClick, Composer composer) {
        // Only variant 1 takes the secondary button; every other value falls to the main one, so
        // an unlisted variant such as 3 draws a main button.
        if (variant == 1) {
            ru.evtatia.sdk.guiCompose.views.buttons.ActionButtonKt.ActionButtonSecondary(text, modifier, enabled, inProgress,
                    onClick, composer, 0, 0);
        } else {
            // The alert flag is true only for variant 2; the trailing zeros pass no changed bits
            // and ask for no default arguments.
            ru.evtatia.sdk.guiCompose.views.buttons.ActionButtonKt.ActionButton(text, modifier, enabled, inProgress,
                    variant == 2, onClick, composer, 0, 0);
        }
    }

    public static void textButton(Function0 onClick, Modifier modifier, Shape shape, Function3 content, Composer composer) {
        AppUtilsWidgetsKt.AppUtilsTextButton(onClick, modifier, shape, content, composer, 0);
    }
}

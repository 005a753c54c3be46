// LoadingIndicator's compiled composables reach Material 3's button and checkbox (LoadingIndicatorWidgets, plain
// Compose) and foundation's Canvas through here, with the composer in hand.
package unnamed;

import androidx.compose.foundation.CanvasKt;
import androidx.compose.foundation.ImageKt;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.CheckboxColors;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.ContentScale;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class LoadingIndicatorComposeCalls {
    /**
     * Private, so the class is never instantiated; each member is a static bridge that needs the
     * caller's composer.
     */
    private LoadingIndicatorComposeCalls() {}

    /** Foundation's Image of a vector with full alpha and no colour filter. */
    public static void vectorImage(ImageVector vector, String contentDescription, Modifier modifier, Alignment alignment,
            ContentScale scale, Composer composer) {
        // The 1.0f alpha and null colour filter are passed explicitly, and both trailing masks are
        // 0, so no argument is marked as a default to fill in.
        ImageKt.Image(vector, contentDescription, modifier, alignment, scale, 1.0f, null, composer, 0, 0);
    }

    public static ButtonColors buttonColors(long container, long content, long disabledContainer, Composer composer) {
        // Each packed colour of 0 becomes Color.Unspecified in bannerColor before it reaches
        // ButtonDefaults.buttonColors, so a caller passes 0 for any colour it does not set.
        return LoadingIndicatorWidgetsKt.bannerButtonColors(container, content, disabledContainer, composer, 0);
    }

    public static void button(Function0 onClick, Modifier modifier, ButtonColors colors, Function3 content,
            Composer composer) {
        // A null modifier is replaced by Modifier.Companion, the empty modifier, because
        // BannerButton takes a non-null Modifier.
        LoadingIndicatorWidgetsKt.BannerButton(onClick, modifier != null ? modifier : Modifier.Companion, colors, content,
                composer, 0);
    }

    public static CheckboxColors checkboxColors(long checked, long unchecked, long checkmark, Composer composer) {
        // As with the button colours, a 0 for checked, unchecked or checkmark becomes
        // Color.Unspecified.
        return LoadingIndicatorWidgetsKt.bannerCheckboxColors(checked, unchecked, checkmark, composer, 0);
    }

    public static void checkbox(boolean checked, Function1 onCheckedChange, Modifier modifier, CheckboxColors colors,
            Composer composer) {
        // A null modifier becomes Modifier.Companion here too; onCheckedChange is passed through
        // and may stay null.
        LoadingIndicatorWidgetsKt.BannerCheckbox(checked, onCheckedChange, modifier != null ? modifier : Modifier.Companion,
                colors, composer, 0);
    }

    public static void canvas(Modifier modifier, Function1 onDraw, Composer composer, int changed) {
        // The caller's changed flags are not handed on; Canvas always receives 0.
        CanvasKt.Canvas(modifier, onDraw, composer, 0);
    }
}

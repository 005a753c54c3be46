// LoadingIndicator's compiled composables reach Material 3's button and checkbox (LoadingIndicatorWidgets, plain
// Compose) and foundation's Canvas through here, with the composer in hand.
package unnamed;

import androidx.compose.foundation.CanvasKt;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.CheckboxColors;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class LoadingIndicatorComposeCalls {
    private LoadingIndicatorComposeCalls() {}

    public static ButtonColors buttonColors(long container, long content, long disabledContainer, Composer composer) {
        return LoadingIndicatorWidgetsKt.bannerButtonColors(container, content, disabledContainer, composer, 0);
    }

    public static void button(Function0 onClick, Modifier modifier, ButtonColors colors, Function3 content,
            Composer composer) {
        LoadingIndicatorWidgetsKt.BannerButton(onClick, modifier != null ? modifier : Modifier.Companion, colors, content,
                composer, 0);
    }

    public static CheckboxColors checkboxColors(long checked, long unchecked, long checkmark, Composer composer) {
        return LoadingIndicatorWidgetsKt.bannerCheckboxColors(checked, unchecked, checkmark, composer, 0);
    }

    public static void checkbox(boolean checked, Function1 onCheckedChange, Modifier modifier, CheckboxColors colors,
            Composer composer) {
        LoadingIndicatorWidgetsKt.BannerCheckbox(checked, onCheckedChange, modifier != null ? modifier : Modifier.Companion,
                colors, composer, 0);
    }

    public static void canvas(Modifier modifier, Function1 onDraw, Composer composer, int changed) {
        CanvasKt.Canvas(modifier, onDraw, composer, 0);
    }
}

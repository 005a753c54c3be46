// The compiled screens' icon button (c): the painter as its icon, onClick run on a tap while enabled; the values the
// compiler leaves at their defaults (description, colours) stay so.
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import kotlin.jvm.functions.Function0;

public final class ButtonKt {
    private ButtonKt() {}

    public static void c(Modifier modifier, Painter painter, Function0 onClick, Object description, Object colors,
                         long tint, long background, boolean enabled, Composer composer, int changed, int defaults) {
        PainterIconButtonKt.PainterIconButton(painter, onClick, enabled, modifier != null ? modifier : Modifier.Companion,
                composer, 0);
    }
}

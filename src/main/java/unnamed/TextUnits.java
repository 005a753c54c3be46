// Sizes in sp as the screens pass them, packed TextUnit values: androidx.compose.ui.unit.TextUnitKt.getSp.
package unnamed;

import androidx.compose.ui.unit.TextUnitKt;

public final class TextUnits {
    private TextUnits() {}

    public static long sp(int value) {
        return TextUnitKt.getSp(value);
    }

    public static long sp(float value) {
        return TextUnitKt.getSp(value);
    }
}

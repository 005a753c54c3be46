// The font weights the screens name, from androidx.compose.ui.text.font.FontWeight.
package unnamed;

import androidx.compose.ui.text.font.FontWeight;

public final class FontWeights {
    private FontWeights() {}

    public static final FontWeight BOLD = FontWeight.Companion.getBold();
    public static final FontWeight bold = BOLD;
    public static final FontWeight TITLE = FontWeight.Companion.getSemiBold();
}

// The toolbar's TopAppBar defaults as ToolbarContent reads them: the expanded height and the colours over a
// container colour (ToolbarLayout's, with the composer in hand).
package unnamed;

import androidx.compose.material3.TopAppBarColors;
import androidx.compose.runtime.Composer;

public final class ToolbarStyle {
    public static final float size = ToolbarLayout.INSTANCE.getExpandedHeight();

    private ToolbarStyle() {}

    public static TopAppBarColors colors(long containerColor, Composer composer) {
        return ToolbarLayout.colors(containerColor, composer, 0);
    }
}

/*
 * Mutable theme holder: title and description start empty, settings starts as an empty map,
 * history starts as an empty list, and entries stays null until it is set.
 */
package unnamed;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ThemeConfig2 {
    public String title = "";
    public String description = "";
    public List entries;
    public Map settings;
    public final ArrayList history = new ArrayList<>();
    /**
     * Ten fixed colors, parsed into ARGB ints each time an instance is created.
     */
    public final ArrayList colorPalette = ListUtils.arrayListOf(new Integer[]{
            Color.parseColor("#F42F2F"),
            Color.parseColor("#17FFB7"),
            Color.parseColor("#FFF533"),
            Color.parseColor("#FF33FF"),
            Color.parseColor("#5BFF39"),
            Color.parseColor("#24E0FF"),
            Color.parseColor("#9F45FF"),
            Color.parseColor("#FF7415"),
            Color.parseColor("#CCCCCC"),
            Color.parseColor("#559AFF")
    });

    public ThemeConfig2() {
        Map emptyMap = kotlin.collections.MapsKt.emptyMap();
        this.settings = emptyMap;
    }
}

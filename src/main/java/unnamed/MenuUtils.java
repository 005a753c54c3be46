package unnamed;

import android.text.Html;
import android.view.MenuItem;

import java.util.Locale;

/** Menu item helpers of the dots menu. */
public final class MenuUtils {
    private MenuUtils() {
    }

    /**
     * Redraws the item's title in red (0xFFFF0000 without its alpha, "FF0000"), as the dots menu
     * shows its warning items (complain, remove from reading).
     */
    public static void refresh(MenuItem item) {
        String upperHex = Integer.toHexString(-65536).toUpperCase(Locale.ROOT);
        item.setTitle(Html.fromHtml("<font color='#" + upperHex.substring(2) + "'>" + item.getTitle() + "</font>"));
    }
}

package unnamed;

import android.content.ClipboardManager;
import android.view.View;

/** Platform calls of API 28 and above, kept apart so that older versions never load them. */
public final class PlatformApi {
    private PlatformApi() {}

    public static void setOutlineSpotShadow(int color, View view) {
        view.setOutlineSpotShadowColor(color);
    }

    public static void setOutlineAmbientShadow(int color, View view) {
        view.setOutlineAmbientShadowColor(color);
    }

    public static void resetViewPivot(View view) {
        view.resetPivot();
    }

    public static void clearClipboard(ClipboardManager clipboardManager) {
        clipboardManager.clearPrimaryClip();
    }
}

/*
 * Gives lazy access to the Android clipboard for one Context, resolving the system service on
 * first use and reusing the cached ClipboardManager on every later call.
 */
package unnamed;

import android.content.ClipboardManager;
import android.content.Context;

public final class ClipboardAccessor implements ClipboardProvider {
    public final Context context;
    public ClipboardManager clipboardManager;

    public ClipboardAccessor(Context context) {
        this.context = context;
    }

    // Lazily looks up and caches the system clipboard service.
    public final ClipboardManager getClipboardManager() {
        if (clipboardManager == null) {
            Object clipboardService = context.getSystemService(Context.CLIPBOARD_SERVICE);
            // getClass throws NullPointerException when no clipboard service comes back, so a null
            // is never cached.
            clipboardService.getClass();
            clipboardManager = (ClipboardManager) clipboardService;
        }
        return clipboardManager;
    }
}

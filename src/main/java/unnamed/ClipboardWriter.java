/*
 * Writes a Compose ClipEntry to the Android system clipboard through the ClipboardManager that the
 * ClipboardAccessor holds, and treats a null entry as a request to clear the clipboard.
 */
package unnamed;

import android.content.ClipData;
import android.os.Build;

import kotlin.Unit;

public final class ClipboardWriter implements ClipboardSink {
    public final ClipboardAccessor provider;

    public ClipboardWriter(ClipboardAccessor provider) {
        this.provider = provider;
    }

    /**
     * Always returns Unit.INSTANCE. A non-null clip is written through its underlying ClipData,
     * replacing whatever was there.
     */
    public final Unit setClipboardContent(androidx.compose.ui.platform.ClipEntry clip) {
        final ClipboardAccessor clipboardAccessor;

        clipboardAccessor = provider;
        if (clip == null) {

            // API 28+ can clear the clipboard; older versions get an empty clip
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {

                PlatformApi.clearClipboard(clipboardAccessor.getClipboardManager());

            } else {
                clipboardAccessor.getClipboardManager().setPrimaryClip(ClipData.newPlainText("", ""));
            }
        } else {
            clipboardAccessor.getClipboardManager().setPrimaryClip(clip.getClipData());
        }
        return Unit.INSTANCE;
    }
}

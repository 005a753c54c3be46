/*
 * Stateless UI helpers for progress percentages, mm:ss durations and system UI visibility, using
 * an SDK level read once at class load.
 */
package unnamed;

import android.os.Build;
import android.view.View;

public abstract class UiUtils3 {
    public static final int sdkVersion = Build.VERSION.SDK_INT;

    /**
     * Truncates rather than rounds, then clamps to 0..100: (1, 3) gives 33, (5, 4) gives 100, and
     * a total of 0 or less gives 0.
     */
    public static int percentOf(long value, long total) {
        return Math.min(Math.max(0, total > 0 ? (int) ((value * 1.0d) / total * 100.0d) : 0), 100);
    }

    public static String formatDuration(long millis) {
        StringBuilder sb = new StringBuilder();
        // Minutes are not wrapped at the hour, so 3725000 ms gives "62:05" and 125000 ms gives
        // "02:05". A zero or negative part prints as "00".
        long minutes = millis / 60000;
        long remainder = (millis % 3600000) % 60000;
        long seconds = remainder / 1000;
        if (minutes >= 10) {
            sb.append(minutes);
        } else if (minutes > 0) {
            sb.append(0);
            sb.append(minutes);
        } else {
            sb.append("00");
        }
        sb.append(":");
        if (seconds >= 10) {
            sb.append(seconds);
        } else if (seconds > 0) {
            sb.append(0);
            sb.append(seconds);
        } else {
            sb.append("00");
        }
        return sb.toString();
    }

    public static void setImmersive(View view, boolean showSystemUi) {
        if (view == null) {
            return;
        }
        // true clears every flag with 0; false picks a flag set by the SDK level.
        if (showSystemUi) {
            view.setSystemUiVisibility(0);
        } else {
            int i = sdkVersion;
            if (i >= 19) {
                view.setSystemUiVisibility(3846);
            } else if (i >= 16) {
                view.setSystemUiVisibility(5);
            } else {
                view.setSystemUiVisibility(1);
            }
        }
    }
}

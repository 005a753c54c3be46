package unnamed;

import android.util.Log;

/** Warnings that name the object they are about: prefix, the object, suffix ("Unable to convert " + drawable + " to a Bitmap"). */
public final class MessageUtils {
    private static final String TAG = "DrawableTransformation";

    private MessageUtils() {
    }

    public static void logWarning(Object subject, String suffix, String prefix) {
        Log.w(TAG, prefix + subject + suffix);
    }
}

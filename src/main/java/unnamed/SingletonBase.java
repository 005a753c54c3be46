package unnamed;

import android.util.Log;

/**
 * The base that the release shrinker gave many small stateless classes (ActivityHolder, EmptyMarker, the
 * SDKs' singletons). It holds no state; its static members are the media code's log calls.
 */
public abstract class SingletonBase {
    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void logWarning(String tag, String message) {
        Log.w(tag, message);
    }

    public static void logError(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}

/*
 * Sends Lottie warnings to Android's log under the tag "LOTTIE", at most once per message.
 */
package unnamed;

import android.util.Log;

import java.util.HashSet;

public abstract class LottieLog {
    public static final rt8 logger = new rt8();

    public static void init() {
        logger.getClass();
    }

    // Logs each distinct warning only once.
    public static void warn(String str) {
        logger.getClass();
        // rt8.a is static, so all callers share one deduplication set.
        HashSet set = rt8.a;
        if (!set.contains(str)) {
            Log.w("LOTTIE", str, null);
            set.add(str);
        }
    }

    /**
     * Deduplication goes by the message alone, so a repeated message with a different Throwable is
     * dropped.
     */
    public static void warn(String str, Throwable th) {
        logger.getClass();
        HashSet set = rt8.a;
        if (!set.contains(str)) {
            Log.w("LOTTIE", str, th);
            set.add(str);
        }
    }
}

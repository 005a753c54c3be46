// Stand-in for media3's audio sink (DefaultAudioSink) release-thread state under its shrunk name, which the library keeps private: the lock, the count of pending releases and the release thread.
package unnamed;

import java.util.concurrent.ExecutorService;

public final class fl3 {
    public static final Object j0 = new Object();
    public static int l0;
    public static ExecutorService k0;
}

package unnamed;

import androidx.media3.exoplayer.upstream.Loader;
import java.io.IOException;

/**
 * media3's loader callback as CompositeHandler names it: a load ends (done, completed), starts again
 * (onLoadCanceled with the retry count) or fails (the decision whether to retry).
 */
public interface LoadCallback {
    void onLoadDone(Loader.Loadable loadable, long elapsedRealtimeMs, long loadDurationMs, boolean released);

    void onLoadCompleted(Loader.Loadable loadable, long elapsedRealtimeMs, long loadDurationMs);

    void onLoadCanceled(Loader.Loadable loadable, long elapsedRealtimeMs, long loadDurationMs, int retryCount);

    Loader.LoadErrorAction onLoadError(Loader.Loadable loadable, long elapsedRealtimeMs, long loadDurationMs, IOException e, int errorCount);
}

package unnamed;

import android.os.Handler;
import android.os.Looper;

import kotlin.Lazy;
import kotlin.LazyKt;

/** One Handler on the main looper, made on first use, that drawables schedule their frames on. */
public final class MainHandlerHolder {
    public static final Lazy handlerLazy = LazyKt.lazy(() -> new Handler(Looper.getMainLooper()));

    private MainHandlerHolder() {
    }
}

package unnamed;

import android.util.Log;

import fenbenor.me.App;

public final class EmojiInitListener extends InitListener {

    public final App app;

    public EmojiInitListener(App app) {
        this.app = app;
    }

    @Override
    public final void onInitialized() {
        Log.i(app.logTag, "EmojiCompat initialized");

    }

    @Override
    public final void onFailed(Throwable throwable) {
        // Failure is only logged with its throwable; nothing here retries or rethrows.
        Log.e(app.logTag, "EmojiCompat initialization failed", throwable);
    }
}

/*
 * EmojiCompat initialization callback that logs success at info level and failure, with its
 * throwable, at error level under the app's tag.
 */
package unnamed;

import android.util.Log;

import fenbenor.me.App;

public final class EmojiInitListener extends androidx.emoji2.text.EmojiCompat.InitCallback {

    public final App app;

    public EmojiInitListener(App app) {
        this.app = app;
    }

    @Override
    public final void onInitialized() {
        Log.i(app.getTag(), "EmojiCompat initialized");

    }

    @Override
    public final void onFailed(Throwable throwable) {
        Log.e(app.getTag(), "EmojiCompat initialization failed", throwable);
    }
}

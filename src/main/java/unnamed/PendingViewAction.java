/*
 * Runnable that passes its stored arguments to a static o0.a overload when run. Mode chooses how
 * target is cast: 0 as a View and any other value as an Activity.
 */
package unnamed;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import com.inmobi.media.Jb;

public final class PendingViewAction implements Runnable {
    public final int mode;
    public final com.inmobi.media.o0 owner;
    public final KeyEvent.Callback target;
    public final long timestamp;
    public final boolean fullscreen;
    public final Jb config;

    public PendingViewAction(com.inmobi.media.o0 owner, KeyEvent.Callback target, long timestamp, boolean fullscreen, Jb config, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.target = target;
        this.timestamp = timestamp;
        this.fullscreen = fullscreen;
        this.config = config;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        KeyEvent.Callback target = this.target;
        switch (mode) {
            case 0: {
                // The target must be a View in mode 0 and an Activity otherwise, or the cast
                // throws ClassCastException.
                View view = (View) target;
                com.inmobi.media.o0.a(owner, view, timestamp, fullscreen, config);
                break;
            }
            default: {
                Activity activity = (Activity) target;
                com.inmobi.media.o0.a(owner, activity, timestamp, fullscreen, config);
                break;
            }
        }
    }
}

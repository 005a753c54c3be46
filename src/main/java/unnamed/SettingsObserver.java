/*
 * Turns each content-change notification into a Unit emission on the sink, ignoring which URI
 * changed and whether the change was self-caused; the Handler given to the superclass decides the
 * thread onChange runs on.
 */
package unnamed;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import kotlin.Unit;

public final class SettingsObserver extends ContentObserver {
    public final ChangeSink callback;

    public SettingsObserver(ChangeSink sink, Handler handler) {
        super(handler);
        this.callback = sink;
    }

    @Override
    public final void onChange(boolean selfChange, Uri uri) {
        this.callback.emit(Unit.INSTANCE);
    }
}

package unnamed;

import android.app.PendingIntent;
import android.app.RemoteAction;
import android.util.Log;

/** Runs a text toolbar's RemoteAction: sends its PendingIntent; a cancelled intent is logged and dropped. */
public final class ActionInvoker {
    private ActionInvoker() {
    }

    public static void dispatch(RemoteAction action) {
        try {
            action.getActionIntent().send();
        } catch (PendingIntent.CanceledException e) {
            Log.e("ActionInvoker", "Error sending PendingIntent", e);
        }
    }
}

/*
 * Holds one notification action: icon, title, intent, extras, remote inputs and flags. The two
 * int-icon constructors turn a nonzero resource id into a resource IconCompat and pass null for 0.
 * They then delegate to the IconCompat constructor, which stores every field. The three-argument
 * constructor also supplies defaults: empty extras, no remote inputs, shows UI, semantic action 0,
 * generated replies allowed, not contextual, no authentication.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.core.app.RemoteInput;
import androidx.core.graphics.drawable.IconCompat;

public final class NotificationAction {
    public boolean allowGeneratedReplies;
    public final PendingIntent actionIntent;
    public final boolean authenticationRequired;
    public final Bundle extras;
    public IconCompat icon;
    public int iconResId;
    public final boolean isContextual;
    public final RemoteInput[] remoteInputs;
    public final boolean showsUserInterface;
    public final int semanticAction;
    public final CharSequence title;

    public NotificationAction(int iconResId, String title, PendingIntent pendingIntent) {
        this(iconResId == 0 ? null : IconCompat.createWithResource(null, "", iconResId), title, pendingIntent, new Bundle(), null, true, 0, true, false, false);
    }

    public NotificationAction(int iconResId, CharSequence charSequence, PendingIntent pendingIntent, Bundle bundle, RemoteInput[] remoteInputs, boolean showsUserInterface, int semanticAction, boolean allowGeneratedReplies, boolean isContextual, boolean authenticationRequired) {
        this(iconResId == 0 ? null : IconCompat.createWithResource(null, "", iconResId), charSequence, pendingIntent, bundle, remoteInputs, showsUserInterface, semanticAction, allowGeneratedReplies, isContextual, authenticationRequired);
    }

    public NotificationAction(IconCompat iconCompat, CharSequence charSequence, PendingIntent pendingIntent, Bundle bundle, RemoteInput[] remoteInputs, boolean showsUserInterface, int semanticAction, boolean allowGeneratedReplies, boolean isContextual, boolean authenticationRequired) {
        this.allowGeneratedReplies = true;
        this.icon = iconCompat;
        // iconResId stays 0 for a null icon and for any icon that is not a resource icon.
        if (iconCompat != null) {
            int type = iconCompat.getType();
            // type 2 is a resource icon
            if (type == 2) {
                this.iconResId = iconCompat.getResId();
            }
        }
        this.title = oc9.b(charSequence);
        this.actionIntent = pendingIntent;
        // A null bundle is replaced with an empty one, so extras is never null.
        this.extras = bundle == null ? new Bundle() : bundle;
        this.remoteInputs = remoteInputs;
        this.showsUserInterface = showsUserInterface;
        this.semanticAction = semanticAction;
        this.allowGeneratedReplies = allowGeneratedReplies;
        this.isContextual = isContextual;
        this.authenticationRequired = authenticationRequired;
    }
}

/*
 * Answers a geolocation permission dialog for one web origin. The click and the pending
 * GeolocationPermissions callback are forwarded to one of two handlers on Xb.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

import com.inmobi.media.Xb;

public final class GeolocationDialogClickListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final GeolocationPermissions.Callback callback;
    public final String origin;

    public GeolocationDialogClickListener(GeolocationPermissions.Callback callback, String origin, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.origin = origin;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // mode 0 selects Xb.a, and any other value selects Xb.b, so only 0 is a distinct case.
        switch (mode) {
            case 0:
                Xb.a(this.callback, this.origin, dialogInterface, which);
                break;
            default:
                Xb.b(this.callback, this.origin, dialogInterface, which);
                break;
        }
    }
}

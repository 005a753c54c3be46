package unnamed;

import android.content.DialogInterface;
import android.webkit.JsResult;

import com.inmobi.media.Xb;

/**
 * Forwards a dialog click, together with the stored JsResult, to one of three static handlers
 * chosen by kind.
 */
public final class WebDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final JsResult result;

    public WebDialogClickListener(JsResult result, int value) {
        this.kind = value;
        this.result = result;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        int kind = this.kind;
        JsResult result = this.result;
        // kind 0 routes to b and 1 routes to c; any other value, including negative ones, routes
        // to a.
        switch (kind) {
            case 0: {
                Xb.b(result, dialogInterface, n);
                break;
            }
            case 1: {
                Xb.c(result, dialogInterface, n);
                break;
            }
            default: {
                Xb.a(result, dialogInterface, n);
            }
        }
    }
}

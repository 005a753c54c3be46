/*
 * Global layout listener that, on each layout pass, passes its three stored arguments to one of
 * two static callbacks chosen by kind. Kind 0 passes a byte array and WatermarkData; any other
 * value passes a View and a FrameLayout.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.inmobi.ads.WatermarkData;
import com.inmobi.media.Yi;

public final class LayoutCallback implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    public LayoutCallback(Object arg1, Object arg2, Object arg3, int kind) {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        switch (this.kind) {
            case 0:
                // The argument types must match the kind, or the layout pass fails with
                // ClassCastException.
                Yi.a((Yi) this.arg1, (byte[]) this.arg2, (WatermarkData) this.arg3);
                return;
            default:
                com.applovin.impl.e1.e((com.applovin.impl.e1) this.arg1, (View) this.arg2, (FrameLayout) this.arg3);
                return;
        }
    }
}

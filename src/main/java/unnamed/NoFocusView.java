/*
 * A View that gives up focusability as soon as it gains focus, then lets View handle the change as
 * usual.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public final class NoFocusView extends View {
    public NoFocusView(Context context, AttributeSet attrs, int i) {
        super(context, attrs, i);
    }

    @Override
    public final void onFocusChanged(boolean z, int i, Rect rect) {
        if (z) {
            setFocusable(false);
        }
        // The super call runs for both gain and loss, so normal focus handling and listeners still
        // see the event.
        super.onFocusChanged(z, i, rect);
    }
}

/*
 * Global layout listener that does one of three jobs, chosen by kind. Kind 0 removes a draw
 * listener from the view's tree observer. Kind 1 writes into a MutableState whether the visible
 * window frame has shrunk by more than a fifth of the root height. Any other kind hands the view
 * to MainDialogFragment.n together with the fragment. The data object must have the type that its
 * kind expects, or the cast throws.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import ru.evtatia.sdk.kassa.payments.ui.MainDialogFragment;
import androidx.compose.runtime.MutableState;

public final class GlobalLayoutHandler implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final Object data;
    public final View view;

    public GlobalLayoutHandler(View view, int kind, Object data) {
        this.kind = kind;
        this.data = data;
        this.view = view;
    }

    /**
     * Keyboard-tracking form: it fixes kind to 1, so data is always the MutableState.
     */
    public GlobalLayoutHandler(View view, MutableState state) {
        this.kind = 1;

        this.view = view;
        this.data = state;
    }

    @Override
    public final void onGlobalLayout() {
        int kind = this.kind;
        View view = this.view;
        Object data = this.data;

        switch (kind) {
            case 0:
                // Removes the draw listener on a layout pass; this listener itself stays
                // registered with the observer.
                ViewTreeObserver.OnDrawListener listener = (ViewTreeObserver.OnDrawListener) data;
                ViewTreeObserver observer = view.getViewTreeObserver();
                observer.removeOnDrawListener(listener);
                break;

            case 1:
                // Reports whether the soft keyboard covers more than a fifth of the root view.
                MutableState state = (MutableState) data;
                Rect rect = new Rect();
                view.getWindowVisibleDisplayFrame(rect);
                int height = view.getRootView().getHeight();
                // Example: with a root height of 2000, the threshold is 400; a visible bottom of
                // 1500 hides 500 and stores true, and a bottom of 1800 hides 200 and stores false.
                state.setValue(height - rect.bottom > (double)height * 0.2);
                break;

            default:
                // Any kind other than 0 and 1 expects data to be a MainDialogFragment.
                MainDialogFragment fragment = (MainDialogFragment) data;
                MainDialogFragment.n(fragment, view);
                break;
        }

    }

}

/*
 * Runnable with two jobs for a window delegate, chosen by mode: mode 0 flushes panel invalidations
 * queued as flag bits, and any other mode shows the delegate's popup and fades its context view
 * in.
 */
package unnamed;

import android.view.View;

public final class PopupRunnable implements Runnable {
    public final int mode;
    public final WindowDelegate owner;

    public PopupRunnable(WindowDelegate owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    /**
     * Bit 1 maps to panel 0 and bit 4096 to panel 108; clearing the posted flag and the bits
     * afterwards lets the next request schedule a new run.
     */
    static void invalidatePendingPanels(WindowDelegate delegate) {
        if ((delegate.pendingPanelFlags & 1) != 0) {
            delegate.invalidatePanel(0);
        }

        if ((delegate.pendingPanelFlags & 4096) != 0) {
            delegate.invalidatePanel(108);
        }

        delegate.panelInvalidationPosted = false;
        delegate.pendingPanelFlags = 0;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                invalidatePendingPanels(this.owner);
                break;

            default:
                WindowDelegate delegate = this.owner;
                delegate.popup.showAtLocation(delegate.contextView, 55, 0, 0);
                // A running fade is cancelled first so it cannot clash with the new one.
                ViewAnimation animation = delegate.fadeAnimation;
                if (animation != null) {
                    animation.cancel();
                }

                // The fade runs only when the decor is installed and already laid out; otherwise
                // the view is shown at once, fully opaque and visible.
                if (delegate.decorInstalled) {
                    View decorView = delegate.decorView;
                    if (decorView != null && decorView.isLaidOut()) {
                        delegate.contextView.setAlpha(0.0F);
                        ViewAnimation fadeIn = ViewAnimations.animate(delegate.contextView);
                        fadeIn.alpha(1.0F);
                        delegate.fadeAnimation = fadeIn;
                        fadeIn.setListener(new FadeListener(this, 0));
                        break;
                    }
                }

                delegate.contextView.setAlpha(1.0F);
                delegate.contextView.setVisibility(0);
        }

    }
}

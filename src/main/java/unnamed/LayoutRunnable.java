/*
 * Runnable that holds a layout rectangle, flags and an extras bundle captured at construction.
 * When run, it calls onActivityLayout on the owner's layoutListener with exactly those values.
 */
package unnamed;

import android.os.Bundle;

public final class LayoutRunnable implements Runnable {
    public final int bottom;
    public final Bundle extras;
    public final int flags;
    public final int left;
    public final LayoutListenerHolder owner;
    public final int right;
    public final int top;

    public LayoutRunnable(LayoutListenerHolder owner, int left, int top, int right, int bottom, int flags, Bundle extras) {
        this.owner = owner;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.flags = flags;
        this.extras = extras;
    }


    @Override // java.lang.Runnable
    public final void run() {
        // The listener is read from owner when run executes, not when the runnable is built, so a
        // listener swapped in between receives the call.
        this.owner.layoutListener.onActivityLayout(this.left, this.top, this.right, this.bottom, this.flags, this.extras);
    }
}

/*
 * Adapts a floating action-mode callback to an ActionModeHandle: menu creation and preparation
 * call its populate, destruction closes its closeable, and the content rectangle comes from its
 * rectProvider. The callbacks value must be an ActionModeHandle, or every callback throws
 * ClassCastException.
 */
package unnamed;

import android.graphics.Rect;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

public final class ActionModeCallbackWrapper extends ActionMode.Callback2 {

    public final ActionModeSource callbacks;

    public ActionModeCallbackWrapper(ActionModeSource actionModeSource) {
        this.callbacks = actionModeSource;
    }

    @Override // android.view.ActionMode.Callback
    public final boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        // Clicks are not consumed here.
        return false;
    }

    @Override // android.view.ActionMode.Callback
    public final boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        ((ActionModeHandle) this.callbacks).populate(menu);
        // An empty menu returns false, which stops the action mode from starting.
        return menu.size() > 0;
    }

    @Override // android.view.ActionMode.Callback
    public final void onDestroyActionMode(ActionMode actionMode) {
        ((ActionModeHandle) this.callbacks).closeable.close();
    }

    @Override // android.view.ActionMode.Callback2
    public final void onGetContentRect(ActionMode actionMode, View view, Rect rect) {
        FloatRect floatRectInvoke = (FloatRect) ((ActionModeHandle) this.callbacks).rectProvider.invoke();
        // Each float edge is rounded to the nearest int, so a left of 10.6 becomes 11.
        rect.set(Math.round(floatRectInvoke.left), Math.round(floatRectInvoke.top), Math.round(floatRectInvoke.right), Math.round(floatRectInvoke.bottom));
    }

    @Override // android.view.ActionMode.Callback
    public final boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        return ((ActionModeHandle) this.callbacks).populate(menu);
    }
}

/*
 * Menu item click listener that forwards the stored RemoteAction to ActionInvoker.dispatch and
 * always returns true, so every click counts as handled.
 */
package unnamed;

import android.app.RemoteAction;
import android.view.MenuItem;

public final class RemoteActionClickListener implements MenuItem.OnMenuItemClickListener {
    public final RemoteAction action;

    public RemoteActionClickListener(RemoteAction remoteAction) {
        this.action = remoteAction;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        ActionInvoker.dispatch(this.action);
        return true;
    }
}

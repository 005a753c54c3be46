/*
 * Passes Android display callbacks to the owning DisplayMonitor by launching a DisplayEventTask on
 * its runner, so no display work runs inside the callback. The last constructor argument names the
 * event: 2 for added, 0 for changed and 1 for removed.
 */
package ru.fp.sdk.corext;

import android.hardware.display.DisplayManager;

public final class DisplayChangeListener implements DisplayManager.DisplayListener {
   public final DisplayMonitor owner;

   public DisplayChangeListener(DisplayMonitor owner) {
      super();
      this.owner = owner;
   }

   @Override
   public final void onDisplayAdded(int displayId) {
      this.owner.runner.launch(new DisplayEventTask(this.owner, displayId, null, 2));
   }

   @Override
   public final void onDisplayChanged(int displayId) {
      this.owner.runner.launch(new DisplayEventTask(this.owner, displayId, null, 0));
   }

   @Override
   public final void onDisplayRemoved(int displayId) {
      this.owner.runner.launch(new DisplayEventTask(this.owner, displayId, null, 1));
   }
}

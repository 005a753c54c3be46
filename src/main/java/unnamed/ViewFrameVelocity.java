/*
 * Passes a frame content velocity to a view and swallows any LinkageError the call throws.
 */
package unnamed;

import android.view.View;

public abstract class ViewFrameVelocity {
   public static void setContentVelocity(View view, float velocity) {
      try {
         view.setFrameContentVelocity(velocity);
      } catch (LinkageError ignored) {
      }

   }
}

/*
 * Adds nothing to WindowInsetsImpl30. Its two constructors pass a host, together with either
 * platform insets or another instance, straight to the superclass.
 */
package unnamed;

import android.view.WindowInsets;

public class WindowInsetsImpl extends WindowInsetsImpl30 {
   public WindowInsetsImpl(InsetsCompat host, WindowInsets insets) {
      super(host, insets);
   }

   public WindowInsetsImpl(InsetsCompat host, WindowInsetsImpl other) {
      super(host, other);
   }
}

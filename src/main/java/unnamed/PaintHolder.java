/*
 * Holds a single static Paint shared by every user of this class.
 */
package unnamed;

import android.graphics.Paint;

public abstract class PaintHolder {
   public static final Paint antiAliasPaint = new Paint(3);
}

/*
 * Abstract base for custom Views that also implement ContentView; it only forwards the
 * three-argument constructor to View.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public abstract class CustomViewBase extends View implements ContentView {
    public static final int STYLE_NONE = 0;

    static {
         // Runs once when the class loads, and keeps no reference to the object it builds.
         new ViewRegistration(5);
    }
    public CustomViewBase(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }
}

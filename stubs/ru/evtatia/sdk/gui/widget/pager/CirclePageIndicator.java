// Stand-in for the SDK's page-indicator view (not served): keeps the page, offset and scroll state it is given; draws no dots.
package ru.evtatia.sdk.gui.widget.pager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class CirclePageIndicator extends View {
    /** Current page. */
    public int f;
    /** Fraction of the current page scrolled past. */
    public float h;
    /** Last scroll state of the pager. */
    public int i;

    public CirclePageIndicator(Context context) {
        super(context);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Selects a page. */
    public void a(int page) {
        f = page;
        invalidate();
    }
}

/*
 * Keeps a cover item's view set and hands its root, cast to RelativeLayout, to the base
 * constructor; a root of any other type fails that cast.
 */
package unnamed;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.v;

public final class CoverBinder extends v {
    public final CoverItemViews binding;
    public CoverBinder(CoverItemViews coverItemViews) {
        super((RelativeLayout) coverItemViews.root);
        this.binding = coverItemViews;
    }
}

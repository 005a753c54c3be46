package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

/** The empty search result's views (item_search_empty): its root and its two texts, the subtitle first. */
public final class RecommendBinding {
    public final LinearLayout root;
    public final TextView primaryView;
    public final TextView secondaryView;

    public RecommendBinding(LinearLayout root, TextView primaryView, TextView secondaryView) {
        this.root = root;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
    }
}

package unnamed;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The empty search result's views (item_search_empty): its root and its two texts, the subtitle first. */
public final class RecommendBinding {
    public final ViewGroup root;
    public final TextView primaryView;
    public final TextView secondaryView;

    /**
     * Two more rows of the search list hold a text and a button this way: the toolbar
     * (item_search_toolbar: sort, root, filters) and a section header (item_search_section_header:
     * title, root, action). kind is the binding's layout code, which nothing reads.
     */
    public RecommendBinding(int kind, TextView primaryView, ViewGroup root, TextView secondaryView) {
        this.root = root;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
    }

    public RecommendBinding(LinearLayout root, TextView primaryView, TextView secondaryView) {
        this.root = root;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
    }
}

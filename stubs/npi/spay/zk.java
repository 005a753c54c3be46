// Stand-in for the SPay SDK's shrunk snap helper state (not served): no view snaps, so a(...) finds none.
package npi.spay;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class zk {
    /** Hears the snapped position. */
    public xm o;
    /** Whether the last scroll state was not idle. */
    public boolean l;
    /** A pending position, -1 for none. */
    public int k = -1;
    /** The recycler it snaps. */
    public RecyclerView p;

    /** The view to snap to: none. */
    public View a(RecyclerView.LayoutManager layoutManager, boolean checkEdge) {
        return null;
    }
}

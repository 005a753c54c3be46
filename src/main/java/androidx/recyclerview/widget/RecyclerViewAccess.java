package androidx.recyclerview.widget;

import android.view.View;

/** Reaches RecyclerView's package-private child dispatch for the app's own layout code. */
public final class RecyclerViewAccess {
    private RecyclerViewAccess() {
    }

    public static void dispatchChildDetached(RecyclerView recyclerView, View child) {
        recyclerView.dispatchChildDetached(child);
    }

    /** StaggeredGridLayoutManager's gap check, which its own posted runnable runs. */
    public static boolean checkForGaps(StaggeredGridLayoutManager layoutManager) {
        return layoutManager.checkForGaps();
    }
}

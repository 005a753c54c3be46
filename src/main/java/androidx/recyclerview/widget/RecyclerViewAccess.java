package androidx.recyclerview.widget;

import android.view.View;

/** Reaches RecyclerView's package-private child dispatch for the app's own layout code. */
public final class RecyclerViewAccess {
    private RecyclerViewAccess() {
    }

    public static void dispatchChildDetached(RecyclerView recyclerView, View child) {
        recyclerView.dispatchChildDetached(child);
    }
}

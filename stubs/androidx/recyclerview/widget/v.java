// Not part of RecyclerView: the release build's shrinker gave RecyclerView.ViewHolder this short name, and the
// decompiled Java holders extend it (a Java class, since Java does not see Kotlin typealiases).
package androidx.recyclerview.widget;

import android.view.View;

public abstract class v extends RecyclerView.ViewHolder {
    public v(View itemView) {
        super(itemView);
    }
}

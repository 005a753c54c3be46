// Not part of RecyclerView: another build's shrunk name for RecyclerView.ViewHolder, which the decompiled Java
// holders extend (a Java class, since Java does not see Kotlin typealiases).
package androidx.recyclerview.widget;

import android.view.View;

public abstract class s extends RecyclerView.ViewHolder {
    public s(View itemView) {
        super(itemView);
    }
}

// Not part of RecyclerView: the release build's shrinker gave RecyclerView.Adapter this short name, and the
// decompiled Java adapters extend it with their holders typed as its ViewHolder (v).
package androidx.recyclerview.widget;

public abstract class l extends RecyclerView.Adapter<v> {
}

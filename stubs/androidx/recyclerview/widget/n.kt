// Not part of RecyclerView: the release build's shrinker gave RecyclerView.LayoutManager this short name in its
// own package, and the decompiled scroll helpers name it so.
package androidx.recyclerview.widget

typealias n = RecyclerView.LayoutManager

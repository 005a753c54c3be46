package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The name the shrinker left for RecyclerView's scroll listener as the app's listeners extend it
 * (ScrollListener, EndlessScrollListener): both callbacks do nothing unless a listener overrides them.
 */
public abstract class ScrollListenerBase extends RecyclerView.OnScrollListener {
}

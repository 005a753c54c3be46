package unnamed;

public abstract class ConsumedInsetsProvider extends StateHolder implements InsetsNode {
    public rag previousInsets;
    public rag consumedInsets;

    public ConsumedInsetsProvider() {
        rag zeroTracker = Coroutines.zeroTracker;
        this.previousInsets = zeroTracker;
        this.consumedInsets = zeroTracker;
    }

    @Override
    public void onEnter() {
        // Ancestors are visited before updateConsumedInsets, which computes from previousInsets.
        TreeVisitor.visitAncestors(this, "androidx.compose.foundation.layout.ConsumedInsetsProvider", new ConsumedInsetsAction(this, 1));
        updateConsumedInsets();
    }

    @Override
    public void onExit() {
        // Once this node leaves, descendants are given the insets this node received instead of
        // its consumed ones.
        this.consumedInsets = this.previousInsets;
        TreeVisitor.visitSubtreeByKey(this, "androidx.compose.foundation.layout.ConsumedInsetsProvider", new ConsumedInsetsAction(this, 0));
    }

    @Override
    public final void onReset() {
        this.previousInsets = Coroutines.zeroTracker;
    }

    @Override
    public final Object getKey() {
        // Must match the key used in the tree visits, so that nodes of this type find each other.
        return "androidx.compose.foundation.layout.ConsumedInsetsProvider";
    }

    public abstract rag consumeInsets(rag insets);

    /**
     * Recomputes the consumed insets, then pushes the result to descendants with the same key.
     */
    public void updateConsumedInsets() {
        this.consumedInsets = consumeInsets(this.previousInsets);
        TreeVisitor.visitSubtreeByKey(this, "androidx.compose.foundation.layout.ConsumedInsetsProvider", new ConsumedInsetsAction(this, 0));
    }
}

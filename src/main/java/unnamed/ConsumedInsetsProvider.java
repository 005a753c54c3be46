/*
 * Propagates window insets through a tree of nodes that share one key string. Each node holds the
 * insets it received in previousInsets and what remains after its own consumption in
 * consumedInsets. On enter it runs an action over same-keyed ancestors (mode 1), then recomputes
 * its own value and runs an action over same-keyed descendants (mode 0). On exit it falls back to
 * the received insets and visits descendants again.
 */
package unnamed;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsKt;

public abstract class ConsumedInsetsProvider extends StateHolder implements InsetsNode {
    public WindowInsets previousInsets;
    public WindowInsets consumedInsets;

    public ConsumedInsetsProvider() {
        // A single all-zero instance seeds both fields, so before any update the node reports zero
        // consumed and zero received insets.
        WindowInsets zeroTracker = WindowInsetsKt.WindowInsets(0, 0, 0, 0);
        this.previousInsets = zeroTracker;
        this.consumedInsets = zeroTracker;
    }

    @Override
    public void onEnter() {
        TreeVisitor.visitAncestors(this, "androidx.compose.foundation.layout.ConsumedInsetsProvider", new ConsumedInsetsAction(this, 1));
        updateConsumedInsets();
    }

    @Override
    public void onExit() {
        // Reverting to the received insets before visiting the subtree means descendants see no
        // consumption from this node once it leaves.
        this.consumedInsets = this.previousInsets;
        TreeVisitor.visitSubtreeByKey(this, "androidx.compose.foundation.layout.ConsumedInsetsProvider", new ConsumedInsetsAction(this, 0));
    }

    @Override
    public final void onReset() {
        // Only the received insets are cleared here; consumedInsets keeps its last value until
        // updateConsumedInsets runs again.
        this.previousInsets = WindowInsetsKt.WindowInsets(0, 0, 0, 0);
    }

    @Override
    public final Object getKey() {
        return "androidx.compose.foundation.layout.ConsumedInsetsProvider";
    }

    public abstract WindowInsets consumeInsets(WindowInsets insets);

    public void updateConsumedInsets() {
        // The new value must be stored before the subtree visit so the descendants' actions read
        // the updated insets and not the stale ones.
        this.consumedInsets = consumeInsets(this.previousInsets);
        TreeVisitor.visitSubtreeByKey(this, "androidx.compose.foundation.layout.ConsumedInsetsProvider", new ConsumedInsetsAction(this, 0));
    }
}

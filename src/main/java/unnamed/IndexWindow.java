/*
 * Exposes as Compose state an integer range around a current index, recomputed whenever setIndex
 * receives a different index.
 */
package unnamed;

import kotlin.ranges.IntRange;
import androidx.compose.runtime.MutableState;

// Tracks a block-aligned range around the current index, widened by a margin on both sides.
public final class IndexWindow implements androidx.compose.runtime.State {
    public final int blockSize;
    public final int margin;
    public int currentIndex;

    public final MutableState rangeState;

    public IndexWindow(int initialIndex, int blockSize, int margin) {
        this.blockSize = blockSize;
        this.margin = margin;

        // For index 25, block size 10 and margin 5, the aligned start is 20, giving bounds 15 and
        // 35; the lower bound is clamped at 0. A zero block size throws ArithmeticException.
        int alignedStart = (initialIndex / blockSize) * blockSize;
        int initialStart = Math.max(alignedStart - margin, 0);
        int initialEnd = alignedStart + blockSize + margin;
        this.rangeState = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(MathUtil.rangeOf(initialStart, initialEnd), StatePolicies.defaultPolicy);
        this.currentIndex = initialIndex;
    }

    public final void setIndex(int newIndex) {
        // An unchanged index leaves the state untouched, so observers see no new value.
        if (newIndex == currentIndex) return;
        currentIndex = newIndex;

        int alignedStart = (newIndex / blockSize) * blockSize;
        int newStart = Math.max(alignedStart - margin, 0);
        int newEnd = alignedStart + blockSize + margin;
        rangeState.setValue(MathUtil.rangeOf(newStart, newEnd));
    }

    @Override
    public final Object getValue() {
        return (IntRange)rangeState.getValue();
    }
}

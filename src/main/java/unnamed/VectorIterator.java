/*
 * Bidirectional iterator over a 32-way trie that uses 5 index bits per level. path[i] holds the
 * node at level i, from the root at 0 to the leaf at depth-1, and the current element is read from
 * the leaf at index & 31. onLastLeaf marks index == size, where path still points at the leaf
 * holding the last element.
 */
package unnamed;

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.UtilsKt;

public final class VectorIterator extends BaseListIterator {
    public int depth;
    public Object[] path;
    public boolean onLastLeaf;

    public VectorIterator(Object[] root, int index, int size, int depth) {
        super(index, size, 1);
        this.depth = depth;
        Object[] path = new Object[depth];
        this.path = path;
        boolean lastLeaf = index == size;

        onLastLeaf = lastLeaf;
        path[0] = root;

        // At the end position the path is filled for index-1, so previous can read the last
        // element without refilling.
        fillPath(index - (lastLeaf ? 1 : 0), 1);
    }

    public final Object current() {
        int leafIndex = this.index & 31;
        Object[] nodes = (Object[]) path[depth - 1];
        return nodes[leafIndex];
    }

    public final void fillPath(int index, int level) {
        Object[] path = this.path;
        int shift = (depth - level) * 5;

        for (int i = level; i < depth; i++) {
            Object[] parent = (Object[]) path[i - 1];
            path[i] = parent[UtilsKt.indexSegment(index, shift)];
            shift -= 5;
        }
    }

    public final void stepUp(int baseIndex) {
        int shift;

        // Counts the low segments equal to baseIndex, which are the levels that carried (0 after
        // next) or borrowed (31 after previous).
        for (shift = 0; UtilsKt.indexSegment(this.index, shift) == baseIndex; shift += 5) {
            // count the low levels whose segment equals baseIndex
        }

        // Example: next from 31 to 32 stops the count at shift 5, so only the leaf level is
        // refilled, with path[depth-1] set to path[depth-2][1]. From 5 to 6 the shift stays 0 and
        // nothing is refilled.
        if (shift > 0) {
            int levelIndex = depth - 1 - (shift / 5);
            fillPath(this.index, levelIndex + 1);
        }
    }

    @Override
    public final Object next() {
        if (this.hasNext()) {
            Object value = this.current();
            this.index = this.index + 1;

            if (this.index == this.size) {
                onLastLeaf = true;
                return value;
            }

            stepUp(0);
            return value;
        }

        Failures.reportMissing(null);
        return null;
    }

    @Override
    public final Object previous() {
        if (this.hasPrevious()) {
            this.index = this.index - 1;

            // When the iterator sits at the end, path already points at the last leaf, so only the
            // flag is cleared.
            if (onLastLeaf) {
                onLastLeaf = false;
                return this.current();
            }

            stepUp(31);
            return this.current();
        }

        Failures.reportMissing(null);
        return null;
    }
}

/*
 * Presents a range of a SourceList as a read-only list without copying, translating each index by
 * the start offset.
 */
package unnamed;

import java.util.List;

public final class ListSlice extends ReadOnlyList implements ImmutableListView {
    public final SourceList source;
    public final int offset;
    public final int size;

    public ListSlice(SourceList source, int fromIndex, int toIndex) {
        super(0);
        this.source = source;
        this.offset = fromIndex;
        // Bounds are checked against the source's size at construction; from 2 to 5 gives size 3,
        // and get(0) reads source index 2.
        CommonUtils.checkRangeBounds(fromIndex, toIndex, source.size());
        this.size = toIndex - fromIndex;
    }

    @Override
    public final Object get(int index) {
        CommonUtils.checkIndex(index, this.size);
        return this.source.get(this.offset + index);
    }

    @Override
    public final int getSize() {
        return this.size;
    }

    @Override
    public final List subList(int fromIndex, int toIndex) {
        // A slice of a slice points straight at the original source: offset 2 with subList(1, 3)
        // becomes a slice of source indices 3 to 5.
        CommonUtils.checkRangeBounds(fromIndex, toIndex, this.size);
        SourceList src = this.source;
        int start = this.offset;
        return new ListSlice(src, fromIndex + start, start + toIndex);
    }
}

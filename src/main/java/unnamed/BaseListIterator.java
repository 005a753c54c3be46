package unnamed;

import java.util.ListIterator;

/**
 * The base of the persistent vector's read-only list iterators (the trie iterator VectorIterator): the
 * cursor {@code index} over {@code size} elements; the list cannot be changed through it.
 */
public abstract class BaseListIterator implements ListIterator<Object> {
    public int index;
    public int size;
    /** The subclass's kind, as its callers pass it (1: the trie iterator). */
    public final int kind;

    public BaseListIterator(int index, int size, int kind) {
        this.index = index;
        this.size = size;
        this.kind = kind;
    }

    @Override
    public boolean hasNext() {
        return index < size;
    }

    @Override
    public boolean hasPrevious() {
        return index > 0;
    }

    @Override
    public int nextIndex() {
        return index;
    }

    @Override
    public int previousIndex() {
        return index - 1;
    }

    @Override
    public void add(Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public void set(Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}

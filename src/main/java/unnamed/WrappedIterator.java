package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * The iterator of a {@link WrappedCollection} (Guava's WrappedCollection.WrappedIterator): iterates the
 * collection the view held when the iterator was made, and reports a concurrent modification once the
 * view's collection has been swapped for another.
 */
public class WrappedIterator implements Iterator {
    public final WrappedCollection owner;
    public final Iterator delegateIterator;
    public final Collection originalDelegate;

    public WrappedIterator(WrappedCollection owner) {
        this.owner = owner;
        this.originalDelegate = owner.delegate;
        Collection delegate = owner.delegate;
        this.delegateIterator = delegate instanceof List ? ((List) delegate).listIterator() : delegate.iterator();
    }

    public WrappedIterator(WrappedCollection owner, Iterator delegateIterator) {
        this.owner = owner;
        this.originalDelegate = owner.delegate;
        this.delegateIterator = delegateIterator;
    }

    /** Throws a ConcurrentModificationException when the view's collection is no longer the iterated one. */
    public final void validateIterator() {
        owner.refreshIfEmpty();
        if (owner.delegate != originalDelegate) {
            CollectionErrors.concurrentModification();
        }
    }

    @Override
    public boolean hasNext() {
        validateIterator();
        return delegateIterator.hasNext();
    }

    @Override
    public Object next() {
        validateIterator();
        return delegateIterator.next();
    }

    @Override
    public void remove() {
        delegateIterator.remove();
        owner.rootHolder.totalSize--;
        owner.removeEmptyEntry();
    }
}

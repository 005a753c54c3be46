package unnamed;

import java.util.List;
import java.util.ListIterator;

/**
 * The list iterator of a {@link WrappedCollection} (Guava's WrappedList.WrappedListIterator): the
 * {@link WrappedIterator} with the list's moves, and an add that counts the value and puts the key back
 * into the map when the list was empty.
 */
public final class WrappedListIterator extends WrappedIterator implements ListIterator {

    public WrappedListIterator(WrappedCollection owner) {
        super(owner);
    }

    public WrappedListIterator(WrappedCollection owner, int index) {
        super(owner, ((List) owner.delegate).listIterator(index));
    }

    private ListIterator delegateListIterator() {
        validateIterator();
        return (ListIterator) delegateIterator;
    }

    @Override
    public boolean hasPrevious() {
        return delegateListIterator().hasPrevious();
    }

    @Override
    public Object previous() {
        return delegateListIterator().previous();
    }

    @Override
    public int nextIndex() {
        return delegateListIterator().nextIndex();
    }

    @Override
    public int previousIndex() {
        return delegateListIterator().previousIndex();
    }

    @Override
    public void set(Object value) {
        delegateListIterator().set(value);
    }

    @Override
    public void add(Object value) {
        boolean wasEmpty = owner.isEmpty();
        delegateListIterator().add(value);
        owner.listOwner.totalSize++;
        if (wasEmpty) {
            owner.syncToMap();
        }
    }
}

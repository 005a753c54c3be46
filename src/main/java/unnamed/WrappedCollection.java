/*
 * A List view over the collection stored under one key in a MultiValueMap that keeps the map and
 * its totalSize in step with changes made through the view. When the view's collection goes from
 * empty to non-empty it is put into the map, and when it becomes empty the key is removed. An
 * empty view re-reads the map before most operations, in case another view has stored a collection
 * for the key since. subList views keep a parent and pass these map updates up to it.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public class WrappedCollection extends AbstractCollection implements List {
    public final Object key;
    /**
     * refreshIfEmpty can swap this for the map's collection, so it may change after construction.
     */
    public Collection delegate;
    public final WrappedCollection parent;
    /**
     * The parent's collection as seen at construction; refreshIfEmpty compares against it to
     * notice that the parent has swapped collections.
     */
    public final Collection parentDelegate;
    /**
     * rootHolder and listOwner are set to the same map in the constructor, so updates through
     * either reach the same totalSize.
     */
    public final MultiValueMap rootHolder;
    public final MultiValueMap listOwner;

    public WrappedCollection(MultiValueMap multiValueMap, Object obj, List list, WrappedCollection wrappedCollection) {
        super();
        Collection parentCollection;
        this.listOwner = multiValueMap;
        this.rootHolder = multiValueMap;
        this.key = obj;
        this.delegate = list;
        this.parent = wrappedCollection;
        if (wrappedCollection == null) {
            parentCollection = null;
        } else {
            parentCollection = wrappedCollection.delegate;
        }
        this.parentDelegate = parentCollection;
    }

    // Picks up the collection stored in the map again once this view's own one has become empty.
    public final void refreshIfEmpty() {
        Collection wrappedCollection;
        WrappedCollection wrappedCollection2 = this.parent;
        if (wrappedCollection2 != null) {
            // A sub-view never replaces its own collection; it only refreshes the parent and
            // checks that the parent still holds the collection this view was cut from, and a
            // mismatch goes to CollectionErrors.concurrentModification.
            wrappedCollection2.refreshIfEmpty();
            if (this.parent.delegate != this.parentDelegate) {
                CollectionErrors.concurrentModification();
                return;
            }
            return;
        }
        // A root view swaps only while it is empty and the map holds a collection for its key;
        // with no entry it keeps its own empty collection.
        if (this.delegate.isEmpty() && (wrappedCollection = (Collection) this.rootHolder.map.get(this.key)) != null) {
            this.delegate = wrappedCollection;
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.List
    public final boolean add(Object obj) {
        boolean add;
        refreshIfEmpty();
        // Emptiness is read before the add, since only the first element makes this collection new
        // to the map and so needs syncToMap.
        boolean isEmpty = this.delegate.isEmpty();
        add = this.delegate.add(obj);
        if (add) {
            this.rootHolder.totalSize++;
            if (isEmpty) {
                syncToMap();
            }
        }
        return add;
    }

    @Override // java.util.List
    public final boolean addAll(int i, Collection collection) {
        boolean z;
        if (collection.isEmpty()) {
            return false;
        }
        // size() also runs refreshIfEmpty, so the insert below works on the current collection;
        // totalSize then grows by the size difference, as in addAll below.
        int size = size();
        z = ((List) this.delegate).addAll(i, collection);
        if (z) {
            this.listOwner.totalSize = (this.delegate.size() - size) + this.listOwner.totalSize;
            if (size == 0) {
                syncToMap();
            }
        }
        return z;
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.List
    public final boolean addAll(Collection collection) {
        boolean addAll;
        if (collection.isEmpty()) {
            return false;
        }
        int size = size();
        addAll = this.delegate.addAll(collection);
        if (addAll) {
            // The size difference is added rather than the argument's size, so going from 2 to 5
            // adds 3 to totalSize. A size of 0 before the call means the collection was empty and
            // must now be stored in the map.
            int size2 = this.delegate.size() - size;
            MultiValueMap multiValueMap = this.rootHolder;
            multiValueMap.totalSize = size2 + multiValueMap.totalSize;
            if (size == 0) {
                syncToMap();
            }
        }
        return addAll;
    }

    // Puts the root collection into the map after it stopped being empty.
    public final void syncToMap() {
        WrappedCollection wrappedCollection = this.parent;
        if (wrappedCollection != null) {
            // A sub-view stores nothing itself; the call climbs to the root view, which puts its
            // own collection under the key.
            wrappedCollection.syncToMap();
        } else {
            this.rootHolder.map.put(this.key, this.delegate);
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.List
    public final void clear() {
        // The count is taken first because clear leaves nothing to measure, and it is subtracted
        // from totalSize in one step.
        int size = size();
        if (size == 0) {
            return;
        }
        this.delegate.clear();
        this.rootHolder.totalSize -= size;
        removeEmptyEntry();
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.List
    public final boolean contains(Object obj) {
        refreshIfEmpty();
        return this.delegate.contains(obj);
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.List
    public final boolean containsAll(Collection collection) {
        refreshIfEmpty();
        return this.delegate.containsAll(collection);
    }

    // Drops the key from the map once the root collection is empty.
    public final void removeEmptyEntry() {
        WrappedCollection wrappedCollection = this.parent;
        if (wrappedCollection != null) {
            // A sub-view defers to the root, so clearing a subList removes the key only when the
            // whole root collection is empty.
            wrappedCollection.removeEmptyEntry();
        } else if (this.delegate.isEmpty()) {
            this.rootHolder.map.remove(this.key);
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.List
    public final boolean equals(Object obj) {
        // Identity returns true at once; otherwise the delegate's equals decides, so the view
        // equals whatever its delegate equals.
        if (obj == this) {
            return true;
        }
        refreshIfEmpty();
        return this.delegate.equals(obj);
    }

    @Override // java.util.List
    public final Object get(int i) {
        refreshIfEmpty();
        return ((List) this.delegate).get(i);
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.List
    public final int hashCode() {
        refreshIfEmpty();
        return this.delegate.hashCode();
    }

    @Override // java.util.List
    public final int indexOf(Object obj) {
        refreshIfEmpty();
        return ((List) this.delegate).indexOf(obj);
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.List
    public final Iterator iterator() {
        refreshIfEmpty();
        return new WrappedIterator(this);
    }

    @Override // java.util.List
    public final int lastIndexOf(Object obj) {
        refreshIfEmpty();
        return ((List) this.delegate).lastIndexOf(obj);
    }

    @Override // java.util.List
    public final ListIterator listIterator() {
        refreshIfEmpty();
        return new WrappedListIterator(this);
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.List
    public final boolean remove(Object obj) {
        boolean remove;
        refreshIfEmpty();
        remove = this.delegate.remove(obj);
        if (remove) {
            MultiValueMap multiValueMap = this.rootHolder;
            multiValueMap.totalSize--;
            removeEmptyEntry();
        }
        return remove;
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.List
    public final boolean removeAll(Collection collection) {
        boolean removeAll;
        if (collection.isEmpty()) {
            return false;
        }
        int size = size();
        removeAll = this.delegate.removeAll(collection);
        if (removeAll) {
            // Here the difference is negative: removing 2 of 5 items gives 3 - 5 = -2, which is
            // added to totalSize.
            this.rootHolder.totalSize = (this.delegate.size() - size) + this.rootHolder.totalSize;
            removeEmptyEntry();
        }
        return removeAll;
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.List
    public final boolean retainAll(Collection collection) {
        boolean retainAll;
        // getClass acts as a null check, so a null argument fails before anything is read or
        // changed.
        collection.getClass();
        int size = size();
        retainAll = this.delegate.retainAll(collection);
        if (retainAll) {
            this.rootHolder.totalSize = (this.delegate.size() - size) + this.rootHolder.totalSize;
            removeEmptyEntry();
        }
        return retainAll;
    }

    @Override // java.util.List
    public final Object set(int i, Object obj) {
        refreshIfEmpty();
        // set replaces an element without changing the count, so totalSize and the map entry stay
        // as they are.
        return ((List) this.delegate).set(i, obj);
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.List
    public final int size() {
        refreshIfEmpty();
        return this.delegate.size();
    }

    @Override // java.util.List
    public final List subList(int i, int i2) {
        List subList;
        List list;
        refreshIfEmpty();
        subList = ((List) this.delegate).subList(i, i2);
        // The new sub-list hangs off this view's parent when there is one, otherwise off this
        // view, so it shares that parent's map updates.
        WrappedCollection wrappedCollection = this.parent;
        if (wrappedCollection == null) {
            wrappedCollection = this;
        }
        MultiValueMap multiValueMap = this.listOwner;
        Object obj = this.key;
        // A RandomAccess sub-list gets a RandomAccessWrappedList view, so the marker is kept.
        if (subList instanceof RandomAccess) {
            list = new RandomAccessWrappedList(multiValueMap, obj, subList, wrappedCollection);
        } else {
            list = new WrappedCollection(multiValueMap, obj, subList, wrappedCollection);
        }
        return list;
    }

    @Override // java.util.AbstractCollection
    public final String toString() {
        refreshIfEmpty();
        return this.delegate.toString();
    }

    @Override // java.util.List
    public final void add(int i, Object obj) {
        refreshIfEmpty();
        boolean isEmpty = this.delegate.isEmpty();
        ((List) this.delegate).add(i, obj);
        // An index out of range throws from the delegate before this line, so the count grows by
        // one only after a real insert.
        this.listOwner.totalSize++;
        if (isEmpty) {
            syncToMap();
        }
    }

    @Override // java.util.List
    public final ListIterator listIterator(int i) {
        refreshIfEmpty();
        return new WrappedListIterator(this, i);
    }

    @Override // java.util.List
    public final Object remove(int i) {
        refreshIfEmpty();
        Object remove = ((List) this.delegate).remove(i);
        MultiValueMap multiValueMap = this.listOwner;
        // An index out of range throws from the delegate first, leaving totalSize and the map
        // untouched.
        multiValueMap.totalSize--;
        removeEmptyEntry();
        return remove;
    }
}

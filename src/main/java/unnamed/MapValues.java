/*
 * Provides a live collection view over the values of one of several map-like sources, chosen by
 * kind: 0 for MultiValueMap, 1 for MultiMapBacking, 2 for ObjectMap and any other value for
 * CacheMap. Size, clear and iteration go straight to the source, as do contains and isEmpty for
 * some kinds, while the other operations come from AbstractCollection and work through iterator().
 * For kind 2, single and bulk removals first try that iterator-based path and, if it throws
 * UnsupportedOperationException, remove entries through the map's keys instead.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class MapValues extends AbstractCollection {
    /**
     * Selects the source's type in every switch; it must match the object in source or the casts
     * throw ClassCastException.
     */
    public final int kind;
    public final Object source;

    /**
     * Fixes kind to 2, the ObjectMap branch.
     */
    public MapValues(ObjectMap source) {
        super();
        kind = 2;
        this.source = source;
    }

    @Override // java.util.AbstractCollection
    public final void clear() {
        int kind = this.kind;
        Object source = this.source;
        switch (kind) {
            case 0:
                ((MultiValueMap) source).clearAll();
                return;
            case 1:
                ((MultiMapBacking) source).clear();
                return;
            case 2:
                ((ObjectMap) source).clear();
                return;
            default:
                ((CacheMap) source).clear();
                return;
        }
    }

    @Override // java.util.AbstractCollection
    public boolean contains(Object o) {
        int kind = this.kind;
        Object source = this.source;
        switch (kind) {
            case 0:
                // Kind 0 holds one collection per key, so a value is found by scanning each
                // collection until one contains it.
                Iterator it = ((MultiValueMap) source).asMap().values().iterator();
                while (it.hasNext()) {
                    if (((Collection) it.next()).contains(o)) {
                        return true;
                    }
                }
                return false;
            case 2:
                return ((ObjectMap) source).containsValue(o);
            case 3:
                return ((CacheMap) source).containsValue(o);
            default:
                // Kind 1 falls back to AbstractCollection.contains, a linear walk of iterator().
                return super.contains(o);
        }
    }

    @Override // java.util.AbstractCollection
    public boolean isEmpty() {
        switch (kind) {
            case 2:
                return ((ObjectMap) source).isEmpty();
            default:
                // For kinds other than 2 this is AbstractCollection.isEmpty, which tests size() ==
                // 0.
                return super.isEmpty();
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.lang.Iterable
    public final Iterator iterator() {
        int kind = this.kind;
        Object source = this.source;
        switch (kind) {
            case 0:
                return new MultiValueIterator((MultiValueMap) source);
            case 1:
                MultiMapBacking gk = (MultiMapBacking) source;
                Map m = gk.delegateOrNull();
                // When the backing exposes a delegate map, that map's values iterator is used;
                // otherwise MapBackingIterator walks the backing itself.
                return m != null ? m.values().iterator() : new MapBackingIterator(gk, 2);
            case 2:
                return new EntryValueIterator(((ObjectMap) source).entrySet().iterator());
            default:
                return new CacheValueIterator((CacheMap) source,1);
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public boolean remove(Object o) {
        switch (kind) {
            case 2:
                ObjectMap map = (ObjectMap) source;
                try {
                    return super.remove(o);
                } catch (UnsupportedOperationException e) {
                    int removed = 0;
                    Iterator it = map.entrySet().iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        Map.Entry next = (Map.Entry) it.next();
                        // Only the first matching entry is removed, so for {a=1, b=1} remove(1)
                        // drops a alone and returns true.
                        if (LifecycleExtensions.areEqual(o, next.getValue())) {
                            map.remove(next.getKey());
                            removed = 1;
                            break;
                        }
                    }
                    if (removed != 0) {
                        return true;
                    }
                    return false;
                }
            default:
                return super.remove(o);
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public boolean removeAll(Collection collection) {
        switch (kind) {
            case 2:
                ObjectMap map = (ObjectMap) source;
                try {
                    // Throws NullPointerException for a null collection before any entry is
                    // touched.
                    collection.getClass();
                    return super.removeAll(collection);
                } catch (UnsupportedOperationException e) {
                    // Keys are gathered first and removed afterwards, so the map is not changed
                    // while its entry set is iterated. Example: {a=1, b=2, c=1} with
                    // removeAll([1]) collects {a, c} and leaves {b=2}.
                    HashSet keysToRemove = new HashSet();
                    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                        if (collection.contains(entry.getValue())) {
                            keysToRemove.add(entry.getKey());
                        }
                    }
                    // True only if at least one key was removed.
                    return map.keySet().removeAll(keysToRemove);
                }
            default:
                return super.removeAll(collection);
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public boolean retainAll(Collection collection) {
        switch (kind) {
            case 2:
                ObjectMap map = (ObjectMap) source;
                try {
                    collection.getClass();
                    return super.retainAll(collection);
                } catch (UnsupportedOperationException e) {
                    // Keys whose values appear in collection are kept; {a=1, b=2} with
                    // retainAll([2]) leaves only b.
                    HashSet keysToKeep = new HashSet();
                    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                        if (collection.contains(entry.getValue())) {
                            keysToKeep.add(entry.getKey());
                        }
                    }
                    return map.keySet().retainAll(keysToKeep);
                }
            default:
                return super.retainAll(collection);
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final int size() {
        int kind = this.kind;
        Object source = this.source;
        switch (kind) {
            case 0:
                // Kind 0 reports the source's running totalSize rather than counting its
                // collections.
                return ((MultiValueMap) source).totalSize;
            case 1:
                return ((MultiMapBacking) source).size();
            case 2:
                return ((ObjectMap) source).delegate.size();
            default:
                return ((CacheMap) source).entries.size();
        }
    }

    /**
     * The caller pairs kind with a source of the matching type; nothing here checks that they
     * agree.
     */
    public MapValues(int kind, Serializable source) {
        super();
        this.kind = kind;
        this.source = source;
    }
}

/*
 * Sorted map wrapper that forwards the sorted queries to the wrapped map. It wraps each head, sub
 * and tail view in a new SortedMapWrapper sharing the same mutex value, so those views carry it
 * too. The key set is built once on first use and then cached.
 */
package unnamed;

import java.util.Comparator;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;

public class SortedMapWrapper extends ObjectMap implements SortedMap {
  public SortedSet keySetCache;
  public final MultiValueMap mutex;

  public SortedMapWrapper(MultiValueMap mutex, SortedMap delegate) {
    super(mutex, delegate);
    this.mutex = mutex;
  }

  public SortedSet createKeySet() {
    // The key set is a SortedKeySet over the wrapped map that shares the mutex value.
    return new SortedKeySet(mutex, getDelegateSortedMap());
  }

  public SortedSet getCachedKeySet() {
    SortedSet keySet = this.keySetCache;
    // Only the first call creates the set; later calls, including keySet, return the same object.
    if (keySet == null) {
      keySet = createKeySet();
      this.keySetCache = keySet;
    }
    return keySet;
  }

  @Override
  public final Comparator comparator() {
    return getDelegateSortedMap().comparator();
  }

  @Override
  public final Object firstKey() {
    return getDelegateSortedMap().firstKey();
  }

  @Override
  public SortedMap headMap(Object toKey) {
    return new SortedMapWrapper(this.mutex, getDelegateSortedMap().headMap(toKey));
  }

  @Override
  public Set keySet() {
    return getCachedKeySet();
  }

  @Override
  public final Object lastKey() {
    return getDelegateSortedMap().lastKey();
  }

  public SortedMap getDelegateSortedMap() {
    return (SortedMap) d;
  }

  @Override
  public SortedMap subMap(Object fromKey, Object toKey) {
    return new SortedMapWrapper(this.mutex, getDelegateSortedMap().subMap(fromKey, toKey));
  }

  @Override
  public SortedMap tailMap(Object fromKey) {
    return new SortedMapWrapper(this.mutex, getDelegateSortedMap().tailMap(fromKey));
  }
}

/*
 * Walks keys and values stored side by side in one array, yielding a new MapEntry for each pair.
 */
package unnamed;

public final class PairIterator extends ArrayIterator {
  public final MapEntryIterator map;

  public PairIterator(MapEntryIterator map) {
    this.map = map;
  }

  @Override
  public final Object next() {
    int i = index;
    // Starting from index 4, it reads the key at 4 and the value at 5, then moves to 6.
    index = i + 2;
    Object key;
    Object value;
    Object[] array = this.array;
    key = array[i];
    value = array[i + 1];
    return new MapEntry(map, key, value);
  }
}

/*
 * Growable double array; size counts the used slots, and toArray copies only those.
 */
package unnamed;

import java.util.Arrays;

public final class DoubleBuffer extends GrowableBufferBase {
  public double[] values;
  public int size;

  @Override
  public final Object toArray() {
    return Arrays.copyOf(values, size);
  }

  @Override
  public final int size() {
    return size;
  }

  @Override
  public final void ensureCapacity(int minCapacity) {
    if (values.length < minCapacity) {
      // The new length is the larger of twice the old length and minCapacity: length 4 needing 5
      // gives 8, and needing 20 gives 20.
      int newCapacity = values.length * 2;
      values = Arrays.copyOf(values, minCapacity < newCapacity ? newCapacity : minCapacity);
    }
  }
}

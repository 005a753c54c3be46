/*
 * A growable boolean buffer: callers fill values and size, then toArray returns a copy trimmed to
 * size.
 */
package unnamed;

import java.util.Arrays;

public final class BooleanArrayBuilder extends ArrayBuilderBase {

    public boolean[] values;
    public int size;

    @Override
    public Object toArray() {
        return Arrays.copyOf(this.values, this.size);
    }

    @Override
    public void ensureCapacity(int capacity) {
        boolean[] values = this.values;
        // Grows to the larger of the requested capacity and double the current length. With length
        // 4, a request of 5 gives 8 and a request of 20 gives 20.
        if(values.length < capacity) {
            int capacity1 = values.length * 2;
            if(capacity < capacity1) {
                capacity = capacity1;
            }
            this.values = Arrays.copyOf(values, capacity);
        }
    }

    @Override
    public int size() {
        return this.size;
    }
}

package unnamed;

/**
 * Base of the growable primitive buffers (DoubleBuffer): the filled part as a trimmed array, its size, and growing
 * the backing array to hold at least a given count.
 */
public abstract class GrowableBufferBase {
    public abstract Object toArray();

    public abstract int size();

    public abstract void ensureCapacity(int minCapacity);
}

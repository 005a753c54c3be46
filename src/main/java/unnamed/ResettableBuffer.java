/*
 * Buffer whose reset sets both start and end to -1 and whose string form is always empty.
 */
package unnamed;

public final class ResettableBuffer extends BufferBase {
    @Override // unnamed.BufferBase
    public final void reset() {
        this.start = -1;
        this.end = -1;
    }

    @Override
    public final String toString() {
        return "";
    }

    public ResettableBuffer() {
        super(7);
    }
}

/*
 * Growable FIFO queue of ints in a power-of-two array. Indices wrap with mask, push doubles the
 * array when it fills, and pop removes from the head.
 */
package unnamed;

public final class IntRingBuffer {
    public int head;
    public int tail;
    public int mask;
    public int[] elements;

    public IntRingBuffer() {
        // Starts with capacity 8, a power of two, so mask is 7. The highestOneBit path runs only
        // if the starting size is not a power of two.
        int iHighestOneBit = 8;
        if (Integer.bitCount(8) != 1) {
            iHighestOneBit = Integer.highestOneBit(7) << 1;
        }
        this.mask = iHighestOneBit - 1;
        this.elements = new int[iHighestOneBit];
    }

    public final void push(int i) {
        int[] iArr = this.elements;
        int i2 = this.tail;
        iArr[i2] = i;
        int i3 = this.mask & (i2 + 1);
        this.tail = i3;
        int i4 = this.head;
        // tail meeting head right after a write means the array is full, so it grows at once; the
        // queue never stays full.
        if (i3 == i4) {
            int length = iArr.length;
            int i5 = length - i4;
            // A negative doubled size means int overflow, and the queue then reports that its
            // capacity is exceeded.
            int i6 = length << 1;
            if (i6 >= 0) {
                int[] iArr2 = new int[i6];
                // Copies head..end, then 0..head, so the oldest element lands at index 0. With
                // capacity 8 and head 3: old 3..7 go to 0..4 and old 0..2 go to 5..7, then head=0
                // and tail=8.
                ArrayHelpers.copyRange(0, i4, length, iArr, iArr2);
                int[] iArr3 = this.elements;
                ArrayHelpers.copyRange(i5, 0, this.head, iArr3, iArr2);
                this.elements = iArr2;
                this.head = 0;
                this.tail = length;
                this.mask = i6 - 1;
                return;
            }
            InternalErrors.illegalState("Max array capacity exceeded");
        }
    }

    public final int pop() {
        int i = this.head;
        // head equal to tail means empty, and pop throws ArrayIndexOutOfBoundsException.
        if (i != this.tail) {
            int i2 = this.elements[i];
            this.head = this.mask & (i + 1);
            return i2;
        }
        throw new ArrayIndexOutOfBoundsException();
    }
}

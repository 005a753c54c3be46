/*
 * Node of a concurrent linked list of segments that packs two counters into one volatile int:
 * pointers in the upper 16 bits and cleaned slots in the lower bits. A segment counts as removed
 * when the packed value equals getMaxSlots, meaning no pointers and every slot cleaned, and it is
 * not the last node. tryIncPointers refuses to add a pointer to a removed segment. tryDecPointers
 * drops one pointer and reports when that leaves the segment removable. incPointers adds one to
 * the lower half and unlinks the segment once the value reaches getMaxSlots.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.coroutines.CoroutineContext;

import sun.misc.Unsafe;

public abstract class Segment extends kotlinx.coroutines.internal.ConcurrentLinkedListNode implements kotlinx.coroutines.NotCompleted {

    public static final AtomicIntegerFieldUpdater cleanedAndPointersUpdater = AtomicIntegerFieldUpdater.newUpdater(Segment.class, "cleanedAndPointers$volatile");

    /**
     * The same field is also reached through this raw Unsafe offset, which is used for the
     * volatile reads and the compare-and-swap loop.
     */
    public static final long cleanedAndPointersOffset;

    static {
        try {
            cleanedAndPointersOffset = UnsafeHolder.unsafe.objectFieldOffset(Segment.class.getDeclaredField("cleanedAndPointers$volatile"));
        } catch (Throwable th) {
            // Any failure finding the field is thrown unchanged out of the static initializer.
            throw rethrow(th);
        }
    }

    public final long id;
    private volatile int cleanedAndPointers$volatile;

    public abstract void onCancellation(int index, CoroutineContext coroutineContext);

    public Segment(long id, Segment segment, int pointers) {
        super(segment);
        this.id = id;
        // pointer count lives in the upper 16 bits, cleaned slot count in the lower ones
        this.cleanedAndPointers$volatile = pointers << 16;
    }

    public abstract int getMaxSlots();

    @Override
    public final boolean isRemoved() {
        // Example with getMaxSlots 16: a value of 16 means no pointers and 16 cleaned slots, so
        // the segment is removed; 65552 still has one pointer, so it is not. A segment with no
        // next node is never reported removed.
        return (UnsafeHolder.unsafe.getIntVolatile(this, cleanedAndPointersOffset) == getMaxSlots()) && getNext() != null;
    }

    public final boolean tryDecPointers() {
        // 65536 is one pointer, 1 << 16. A true result tells the caller this was the last pointer
        // on a full, non-tail segment.
        return cleanedAndPointersUpdater.addAndGet(this, -65536) == getMaxSlots() && getNext() != null;
    }

    public final void incPointers() {
        if (cleanedAndPointersUpdater.incrementAndGet(this) == getMaxSlots()) {
            remove();
        }
    }

    public final boolean tryIncPointers() {
        int intVolatile;
        Unsafe unsafe;
        long offset;

        do {
            unsafe = UnsafeHolder.unsafe;
            offset = cleanedAndPointersOffset;
            intVolatile = unsafe.getIntVolatile(this, offset);
            // Bails out if the segment is already removed so it cannot gain a pointer; otherwise
            // the CAS retries until no other thread changed the value in between.
            if (intVolatile == getMaxSlots() && getNext() != null) {
                return false;
            }
        } while (!unsafe.compareAndSwapInt(this, offset, intVolatile, intVolatile + 65536));
        return true;
    }

    /**
     * The generic unchecked cast throws any Throwable without declaring it; the RuntimeException
     * return type lets callers write throw rethrow(th).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}

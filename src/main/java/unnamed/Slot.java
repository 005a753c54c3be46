/*
 * Holds one slot value with a fixed index and ready and closed flags.
 */
package unnamed;

public final class Slot {
    public SlotValue slot;
    public boolean ready;
    public boolean closed;
    public final int index;

    public Slot(int i) {
        this.index = i;
    }
}

/*
 * Callback set for an EventItem's lifecycle: creation and removal, attaching it plainly or with an
 * index, range, box, time offsets, data or a flag, then detaching it and clearing it.
 */
package unnamed;

public interface OnEventListener {
    void notifyCreated(EventItem item);

    void notifyRemoved(EventItem item);

    void attachItem(EventItem item);

    void attachItemAt(EventItem item, int index);

    void attachItemRange(EventItem item, int start, int end);

    void attachItemBox(EventItem item, int x1, int y1, int x2);

    void attachItemTimed(EventItem item, long delayMs);

    void attachItemWindow(EventItem item, long offsetMs, long durationMs);

    void attachItemWith(EventItem item, EventData value);

    void attachItemFlag(EventItem item, boolean value);

    void detachItem(EventItem item);

    void detachItemAt(EventItem item, int index);

    void clearItem(EventItem item);

}

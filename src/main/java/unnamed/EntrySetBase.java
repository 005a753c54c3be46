package unnamed;

import java.util.Map;

/** Set of map entries that only accepts {@link Map.Entry} objects for lookup and removal. */
public abstract class EntrySetBase extends n3 {
  public EntrySetBase() {
    super(0);
  }

  @Override
  public final boolean contains(Object o) {
    // Objects that are not entries are rejected before the cast, so any object can be passed
    // without a ClassCastException.
    if (!(o instanceof Map.Entry)) {
      return false;
    }
    return containsEntry((Map.Entry) o);
  }

  /**
   * Returns {@code true} iff the entry is equivalent to an entry in the map.
   */
  public abstract boolean containsEntry(Map.Entry entry);

  /**
   * Removes the entry through the plain set removal.
   */
  public boolean removeEntry(Map.Entry entry) {
    // Goes straight to the superclass removal, skipping the entry check in remove.
    return super.remove(entry);
  }

  @Override
  public final boolean remove(Object o) {
    if (!(o instanceof Map.Entry)) {
      return false;
    }
    return removeEntry((Map.Entry) o);
  }

  public EntrySetBase(int i) {
    super(0);
  }
}

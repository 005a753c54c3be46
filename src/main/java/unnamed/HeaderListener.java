package unnamed;

/** The listener of the one-item header list (SeriesAdapter, mode 1); another version's class, no member is called here. */
public interface HeaderListener {
}

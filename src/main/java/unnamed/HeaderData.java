package unnamed;

/** What the one-item header list (SeriesAdapter, mode 1) shows; another version's class, no member is read here. */
public interface HeaderData {
}

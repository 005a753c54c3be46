package unnamed;

/** A classifier (class or type parameter) that a DataSource finds by name. */
public interface ClassifierRef {
}

package unnamed;

/** The constructor of a type: what a DataSource's types are built from. */
public interface TypeShape {
}

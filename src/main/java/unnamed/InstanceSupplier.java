package unnamed;

/** Makes a new instance of what it supplies. */
public interface InstanceSupplier {
    Object create();
}

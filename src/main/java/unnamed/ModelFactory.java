package unnamed;

/** A merged factory that builds its model from the parts it holds (MediaDelegate's buildModel). */
public interface ModelFactory {
    Object buildModel();
}

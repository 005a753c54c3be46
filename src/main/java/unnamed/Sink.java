package unnamed;

/**
 * Represents a sink for items.
 */
public interface Sink {

	/**
	 * Pushes the provided element into the sink.
	 */
	void accept(Object element);
}

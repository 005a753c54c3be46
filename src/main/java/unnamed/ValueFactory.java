package unnamed;

public interface ValueFactory {

	/**
	 * Callers receive a plain Object and must cast it.
	 */
	public abstract Object create(JsonStreamReader rule, float res);
}

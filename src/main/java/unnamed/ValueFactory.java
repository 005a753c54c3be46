/*
 * Declares one factory method that builds an object from a Lottie JsonReader and a float argument.
 */
package unnamed;

public interface ValueFactory {

	public abstract Object create(com.airbnb.lottie.parser.moshi.JsonReader rule, float res);
}

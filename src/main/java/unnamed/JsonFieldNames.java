/*
 * Preselected JSON keys for Lottie's reader; matched indexes follow this order.
 */
package unnamed;

public abstract class JsonFieldNames {
    public static final com.airbnb.lottie.parser.moshi.JsonReader.Options FIELD_NAMES = com.airbnb.lottie.parser.moshi.JsonReader.Options.of("nm", "p", "s", "hd", "d");
}

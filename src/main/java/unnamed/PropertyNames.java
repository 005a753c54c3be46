/*
 * Lottie JSON reader options for the keys nm, c, o, tr and hd; a matched name's index follows this
 * order.
 */
package unnamed;

public abstract class PropertyNames {
   public static final com.airbnb.lottie.parser.moshi.JsonReader.Options NAMES = com.airbnb.lottie.parser.moshi.JsonReader.Options.of(new String[]{"nm", "c", "o", "tr", "hd"});
}

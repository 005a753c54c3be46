/*
 * Lists four radial extents, each carrying the lowercase string stored in value, and exposes two
 * static ParserPair constants.
 */
package unnamed;

public enum RadialExtent {
    NEAREST_CORNER("nearest_corner"),
    FARTHEST_CORNER("farthest_corner"),
    NEAREST_SIDE("nearest_side"),
    FARTHEST_SIDE("farthest_side");

    public static final ParserPair NEAREST_PARSER = ParserPair.FROM_STRING;
    public static final ParserPair FARTHEST_PARSER = ParserPair.TO_STRING;
    public final String value;

    RadialExtent(String value) {
        this.value = value;
    }
}

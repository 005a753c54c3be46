package unnamed;

/** The last steps of a data class's toString that the decompiled code calls as a helper. */
public final class ToStringHelpers {
    private ToStringHelpers() {
    }

    /** Appends the number and the closing character, and returns the text. */
    public static String appendLongAndClose(StringBuilder builder, long value, char close) {
        builder.append(value);
        builder.append(close);
        return builder.toString();
    }

    /** The same for the other value types that the data classes close their text with. */
    public static String appendAndClose(StringBuilder builder, int value, char close) {
        builder.append(value);
        builder.append(close);
        return builder.toString();
    }

    public static String appendAndClose(StringBuilder builder, float value, char close) {
        builder.append(value);
        builder.append(close);
        return builder.toString();
    }
}

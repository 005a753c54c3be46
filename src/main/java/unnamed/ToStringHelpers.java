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
}

package unnamed;

/** The last step of a compiled data class's toString (RelativeLineTo): the last field, the closing char (ToStringHelpers'). */
public final class StringBuilders {
    private StringBuilders() {
    }

    public static String finish(StringBuilder sb, float value, char end) {
        return ToStringHelpers.appendAndClose(sb, value, end);
    }
}

package unnamed;

/** The shrinker's outlined StringBuilder tails. */
public final class StringBuilderUtils {
    private StringBuilderUtils() {
    }

    /** Appends text and then the closing char, and returns the built string. */
    public static String appendAndBuild(StringBuilder sb, String text, char close) {
        sb.append(text);
        sb.append(close);
        return sb.toString();
    }

    /** Appends the value and then the closing text, and returns the built string (DataSpec's toString tail). */
    public static String appendAndClose(int value, String close, StringBuilder sb) {
        sb.append(value);
        sb.append(close);
        return sb.toString();
    }
}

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
}

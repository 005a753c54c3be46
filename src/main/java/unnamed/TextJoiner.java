package unnamed;

/**
 * The string-concatenation helper of the decompiled code; join(a, b) is a + b.
 */
public final class TextJoiner {
    private TextJoiner() {
    }

    public static String join(String first, String second) {
        return first + second;
    }
}

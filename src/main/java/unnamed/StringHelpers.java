package unnamed;

/** String joins that the decompiled code calls as helpers. */
public final class StringHelpers {
    private StringHelpers() {
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /** The text followed by the number, e.g. "An unknown field for index 3". */
    public static String concat(int number, String text) {
        return text + number;
    }
}

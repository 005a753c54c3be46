package unnamed;

/** String joins that the decompiled code calls as helpers. */
public final class StringHelpers {
    private StringHelpers() {
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}

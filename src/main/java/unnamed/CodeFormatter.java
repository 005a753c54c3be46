package unnamed;

/**
 * Wave 22c (f3): the decompiled code's helper that appends a numeric code to a text prefix;
 * format(code, prefix) is prefix + code.
 */
public final class CodeFormatter {
    private CodeFormatter() {
    }

    public static String format(int code, String prefix) {
        return prefix + code;
    }
}

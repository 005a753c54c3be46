package unnamed;

/**
 * The decompiled code's helper that appends a numeric code to a text prefix;
 * format(code, prefix) is prefix + code.
 */
public final class CodeFormatter {
    private CodeFormatter() {
    }

    public static String format(int code, String prefix) {
        return prefix + code;
    }
}

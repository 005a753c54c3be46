/*
 * Static, stateless string helpers that take or drop a clamped number of leading chars, read the
 * first or last char, or split a string into chars. A null string argument throws
 * NullPointerException.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class StringUtilsKt {
    public StringUtilsKt() {
        super();
    }

    /**
     * n is clamped to the length: drop(3, "abcdef") gives "def", and drop(10, "abc") gives an
     * empty string. A negative n throws IllegalArgumentException.
     */
    public static String drop(int n, String str) {
        str.getClass();
        if (n >= 0) {
            int length = str.length();
            if (n > length) {
                n = length;
            }
            return str.substring(n);
        }
        throw new IllegalArgumentException("Requested character count " + n + " is less than zero.");
    }

    public static char first(CharSequence charSequence) {
        charSequence.getClass();
        if (charSequence.length() != 0) {
            return charSequence.charAt(0);
        }
        // An empty sequence is reported through LogHolder.Log2.fail, and '\0' is returned only if
        // that call returns.
        LogHolder.Log2.fail("Char sequence is empty.");
        return '\0';
    }

    public static Character firstOrNull(CharSequence charSequence) {
        charSequence.getClass();
        if (charSequence.length() == 0) {
            return null;
        }
        return Character.valueOf(charSequence.charAt(0));
    }

    public static char last(CharSequence charSequence) {
        if (charSequence.length() != 0) {
            return charSequence.charAt(charSequence.length() - 1);
        }
        LogHolder.Log2.fail("Char sequence is empty.");
        return '\0';
    }

    /**
     * Same clamping as drop: take(2, "abc") gives "ab", and take(10, "abc") gives "abc".
     */
    public static String take(int n, String str) {
        str.getClass();
        if (n < 0) {
            throw new IllegalArgumentException("Requested character count " + n + " is less than zero.");
        }
        int length = str.length();
        if (n > length) {
            n = length;
        }
        return str.substring(0, n);
    }

    /**
     * Strings shorter than four chars come back whole: "1234567890" gives "7890", and "ab" gives
     * "ab".
     */
    public static String takeLastFour(String str) {
        str.getClass();
        int length = str.length();
        int i = 4;
        if (4 > length) {
            i = length;
        }
        return str.substring(length - i);
    }

    /**
     * The result type depends on length: the shared EmptyItems.INSTANCE for an empty string, an
     * immutable single-element list for one char, and a new ArrayList otherwise.
     */
    public static List toCharList(String str) {
        str.getClass();
        int length = str.length();
        if (length == 0) {
            return EmptyItems.INSTANCE;
        }
        if (length != 1) {
            ArrayList arrayList = new ArrayList(str.length());
            for (int i = 0; i < str.length(); i++) {
                arrayList.add(Character.valueOf(str.charAt(i)));
            }
            return arrayList;
        }
        return java.util.Collections.singletonList(Character.valueOf(str.charAt(0)));
    }

    public StringUtilsKt(int i) {
        super();
    }
}

/*
 * Four format styles, each tagged with a numeric code from 0 to 3, plus a lookup of the default
 * style by code.
 */
package unnamed;

public enum DateFormatStyle {
    FULL(0),
    LONG(1),
    MEDIUM(2),
    SHORT(3);

    /**
     * Cached once because values() returns a fresh copy of the array on each call.
     */
    public static final DateFormatStyle[] VALUES = values();
    public final transient int styleCode;
    DateFormatStyle(int styleCode) {
        this.styleCode = styleCode;
    }
    /**
     * Scans the cached values for code 0, so FULL is returned; the fail branch runs only if no
     * constant carries that code.
     */
    public static DateFormatStyle getDefault() {
        for (DateFormatStyle dateFormatStyle : VALUES) {
            if (dateFormatStyle.styleCode == 0) {
                return dateFormatStyle;
            }
        }
        Checks.fail("Unknown format style: 0");
        return null;
    }
}

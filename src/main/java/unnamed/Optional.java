/*
 * Holds one final value, which may be null; EMPTY holds null.
 */
package unnamed;

public final class Optional {
    public static final Optional EMPTY = new Optional(null);
    public final Object value;
    public Optional(Object value) {
        this.value = value;
    }
}

/*
 * Two static i48 values, taken from h0d.o and h0d.n when the class initialises.
 */
package unnamed;

public abstract class ThemeDefaults {

    public static final i48 primaryStyle = h0d.o;

    public static final i48 secondaryStyle = h0d.n;
}

/*
 * Mutable integer rectangle edges; width is right minus left and height is bottom minus top.
 */
package unnamed;

public final class Bounds {

    public int left;

    public int top;

    public int right;

    public int bottom;

    public final int height() {
        return this.bottom - this.top;
    }

    public final int width() {
        return this.right - this.left;
    }
}

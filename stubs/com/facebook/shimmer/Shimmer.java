// Stand-in for the Shimmer library's settings (com.facebook.shimmer.Shimmer; the
// app's copy of the library is not served under these names): only the fields unnamed.ShimmerDrawable reads.
package com.facebook.shimmer;

public class Shimmer {
    /** Gradient stop positions. */
    public float[] a;
    /** Gradient colors. */
    public int[] b;
    /** Direction: 0 left-to-right, 1 top-to-bottom, 2 right-to-left, 3 bottom-to-top. */
    public int c;
    /** Shape: 1 radial, anything else linear. */
    public int f;
    /** Fixed width of the gradient (0: use the width ratio). */
    public int g;
    /** Fixed height of the gradient (0: use the height ratio). */
    public int h;
    /** Width ratio of the bounds. */
    public float i = 1.0F;
    /** Height ratio of the bounds. */
    public float j = 1.0F;
    /** Tilt in degrees. */
    public float m;
    /** Translucent content (makes the drawable translucent). */
    public boolean n;
    /** Auto-start of the animator. */
    public boolean o;
    /** Alpha shimmer (makes the drawable translucent). */
    public boolean p;
}

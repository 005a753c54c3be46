/*
 * Abstract j37 widget that holds padding, measured size and baseline state, plus a solver taken
 * from its parent. Y visits the first v0 slots of u0 and sets G on each non-null child.
 * measureChild loads the specs into the shared measureResult, asks solverCache.b to measure, then
 * copies the results onto the child.
 */
package unnamed;

public abstract class ConstraintLayoutBase extends j37 {
    public int paddingLeft = 0;

    public int paddingTop = 0;

    public int paddingRight = 0;

    public int paddingBottom = 0;

    public int measuredWidth = 0;

    public int measuredHeight = 0;

    public boolean measureValid = false;

    public int baselineOffset = 0;

    public int flags = 0;
    /**
     * Reused by every measureChild call, so each call overwrites the previous specs and results.
     */
    public final sr0 measureResult = new sr0();

    public tr0 solverCache = null;

    public abstract void setMeasuredBounds(int left, int top, int right, int bottom);

    @Override
    public final void Y() {
        for (int i = 0; i < v0; i++) {
            ex2 child = u0[i];
            if (child != null) {
                child.G = true;
            }
        }
    }

    /**
     * Will measure the child
     */
    public final void measureChild(ex2 child, dx2 widthMeasureSpec, int widthConstraintsHeight, dx2 heightMeasureSpec, int heightConstraintsWidth) {
        // Take the measurer from the parent container
        while (solverCache == null && this.V != null) {
            solverCache = ((fx2) this.V).y0;
        }

        sr0 arg = this.measureResult;
        arg.a = widthMeasureSpec;
        arg.b = heightMeasureSpec;
        arg.c = widthConstraintsHeight;
        arg.d = heightConstraintsWidth;
        // The child setters read arg after b returns, so they see this call's results.
        this.solverCache.b(child, arg);
        child.T(arg.e);
        child.O(arg.f);
        child.F = arg.h;
        child.K(arg.g);
    }
}

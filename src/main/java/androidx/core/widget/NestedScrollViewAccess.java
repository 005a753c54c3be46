package androidx.core.widget;

/** Reaches NestedScrollView's package-private scroll factor and its own fling target's stop, for the app's copy of that fling target. */
public final class NestedScrollViewAccess {
    private NestedScrollViewAccess() {
    }

    public static float getVerticalScrollFactorCompat(NestedScrollView view) {
        return view.getVerticalScrollFactorCompat();
    }

    /** Stops a running fling (the view's scroller stops where it is). */
    public static void stopFling(NestedScrollView view) {
        view.mDifferentialMotionFlingTarget.stopDifferentialMotionFling();
    }
}

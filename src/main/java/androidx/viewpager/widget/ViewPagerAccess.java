package androidx.viewpager.widget;

/** Reaches ViewPager's package-private scroll state and populate for the app's posted end-of-scroll task. */
public final class ViewPagerAccess {
    private ViewPagerAccess() {
    }

    public static void setScrollState(ViewPager pager, int state) {
        pager.setScrollState(state);
    }

    public static void populate(ViewPager pager) {
        pager.populate();
    }
}

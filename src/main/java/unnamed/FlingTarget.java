package unnamed;

/** A scrolling view's fling target for differential motion (NestedScrollView's internal one): starts and stops a fling and gives its scroll factor. */
public interface FlingTarget {
    boolean startFling(float velocity);

    void stopFling();

    float getScrollFactor();
}

package unnamed;

/**
 * Delegates to the wrapped timeline, then marks every period and window as a placeholder, whatever
 * the source reports.
 */
public final class ForcedPlaceholderTimeline extends WrappingTimeline {
    public ForcedPlaceholderTimeline(MediaTimeline timeline) {
        super(timeline);
    }

    @Override
    public final TimelinePeriod getPeriod(int i, TimelinePeriod period, boolean z) {
        super.getPeriod(i, period, z);
        period.isPlaceholder = true;
        return period;
    }

    @Override
    public final TimelineWindow getWindow(int i, TimelineWindow window, long j) {
        super.getWindow(i, window, j);
        window.isPlaceholder = true;
        return window;
    }
}

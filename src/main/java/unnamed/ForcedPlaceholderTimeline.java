/*
 * Wraps a media3 Timeline and marks every period and window it returns as a placeholder. All other
 * fields come from the wrapped timeline.
 */
package unnamed;

import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.ForwardingTimeline;

public final class ForcedPlaceholderTimeline extends ForwardingTimeline {
    public ForcedPlaceholderTimeline(Timeline timeline) {
        super(timeline);
    }

    @Override
    public final Timeline.Period getPeriod(int i, Timeline.Period period, boolean z) {
        // The delegate fills the caller's object first, so setting the flag afterwards keeps the
        // delegate from overwriting it.
        super.getPeriod(i, period, z);
        period.isPlaceholder = true;
        return period;
    }

    @Override
    public final Timeline.Window getWindow(int i, Timeline.Window window, long j) {
        super.getWindow(i, window, j);
        window.isPlaceholder = true;
        return window;
    }
}

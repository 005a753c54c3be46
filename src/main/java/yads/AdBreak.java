/*
 * Carries one ad break's data in final public fields: where it came from, its cue and tracker
 * lists, an id, timing and tracking details, and an index that names it.
 */
package yads;

import java.util.ArrayList;
import java.util.List;

public final class AdBreak {
    public final BreakSource source;
    public final List cues;
    public final List trackers;
    public final String id;
    public final BreakTiming timing;
    public final BreakTracking tracking;
    public final long breakIndex;

    /**
     * The given lists are stored as they are, not copied, so later changes by the caller show
     * through cues and trackers.
     */
    public AdBreak(BreakSource source, ArrayList cues, ArrayList trackers, String id, BreakTiming timing, BreakTracking tracking, long breakIndex) {
        this.source = source;
        this.cues = cues;
        this.trackers = trackers;
        this.id = id;
        this.timing = timing;
        this.tracking = tracking;
        this.breakIndex = breakIndex;
    }

    public final BreakSource getSource() {
        return source;
    }

    public final BreakTiming getTiming() {
        return timing;
    }

    @Override
    public final String toString()  {
        // The text depends only on breakIndex, so two breaks with the same index print alike.
        return unnamed.Texts.joinNumber(breakIndex, "ad_break_#");
    }
}

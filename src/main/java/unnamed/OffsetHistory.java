package unnamed;

import java.util.List;

import net.time4j.base.GregorianDate;
import net.time4j.base.UnixTime;
import net.time4j.base.WallTime;
import net.time4j.tz.ZonalOffset;
import net.time4j.tz.ZonalTransition;

/**
 * A zone's offset history as EmptyTransitionModel (the copy of time4j's model of the same name) serves it: the
 * members of time4j's TransitionHistory that the copy has, under the names it gives them.
 */
public interface OffsetHistory {
    /** The transition that makes the local date and time ambiguous or skipped (a gap or overlap), or null. */
    ZonalTransition getTransitionFor(GregorianDate date, WallTime time);

    /** The transition in force at the point in time, or null before the first one. */
    ZonalTransition getTransitionAt(UnixTime timePoint);

    /** Whether the history has no transitions at all. */
    boolean isEmpty();

    /** Whether any daylight saving offset of the history is negative. */
    boolean hasNegativeDst();

    /** The offset before the first transition. */
    ZonalOffset getInitialOffset();

    /** The offsets valid at the local date and time: none in a gap, two in an overlap, else one. */
    List getValidOffsets(GregorianDate date, WallTime time);
}

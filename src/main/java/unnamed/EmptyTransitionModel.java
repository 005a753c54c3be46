/*
 * Models a time zone history with one fixed offset and no transitions. Transition lookups return
 * null, and any local date and time has exactly the stored offset as its only valid offset.
 * isEmpty always reports true. Equality, hash code and string form depend only on the offset, so
 * models with equal offsets are interchangeable.
 */
package unnamed;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public final class EmptyTransitionModel implements OffsetHistory, Serializable {
    private static final long serialVersionUID = 1374714021808040253L;
    private final net.time4j.tz.ZonalOffset offset;

    public EmptyTransitionModel(net.time4j.tz.ZonalOffset offset) {
        this.offset = offset;
    }

    @Override // unnamed.OffsetHistory
    public final net.time4j.tz.ZonalTransition getTransitionFor(net.time4j.base.GregorianDate date, net.time4j.base.WallTime time) {
        // Null because a fixed offset never produces a gap or an overlap at any local time.
        return null;
    }

    @Override // unnamed.OffsetHistory
    public final net.time4j.tz.ZonalTransition getTransitionAt(net.time4j.base.UnixTime timePoint) {
        return null;
    }

    @Override // unnamed.OffsetHistory
    public final boolean isEmpty() {
        return true;
    }

    @Override // unnamed.OffsetHistory
    public final boolean hasNegativeDst() {
        // With no transitions there is no daylight-saving shift of either sign.
        return false;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof EmptyTransitionModel) {
            return this.offset.equals(((EmptyTransitionModel) obj).offset);
        }
        return false;
    }

    @Override // unnamed.OffsetHistory
    public final net.time4j.tz.ZonalOffset getInitialOffset() {
        return this.offset;
    }

    @Override // unnamed.OffsetHistory
    public final List getValidOffsets(net.time4j.base.GregorianDate date, net.time4j.base.WallTime time) {
        // Always exactly one offset, because no wall time is ever skipped or repeated.
        return Collections.singletonList(this.offset);
    }

    @Override
    public final int hashCode() {
        return this.offset.hashCode();
    }

    @Override
    public final String toString() {
        return "EmptyTransitionModel=".concat(this.offset.canonical());
    }
}

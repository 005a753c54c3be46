/*
 * Holds an immutable parsed HLS media playlist. Scalar tags are stored as given, and the segment,
 * trailing part and rendition report lists and the data map are copied into frozen collections.
 * End and start times are derived once in the constructor from the segment timing.
 */
package unnamed;

import androidx.media3.common.DrmInitData;

import java.util.List;
import java.util.Map;

public final class HlsMediaPlaylist extends MediaPlaylistBase {
    public final DrmInitData drmInitData;
    public final int discontinuitySequence;
    public final long endTimeUs;
    public final boolean hasEndTag;
    public final boolean hasIndependentSegments;
    public final boolean hasProgramDateTime;
    public final int mediaSequence;
    public final long partHoldBackUs;
    public final long partTargetDurationUs;
    public final FrozenMap dataItems;
    public final long startOffsetUs;
    public final long startTimeUs;
    public final long targetDurationUs;
    public final boolean hasStartOffset;
    public final boolean isLive;
    public final FrozenList renditionReports;
    public final ServerControl serverControl;
    public final FrozenList segments;
    public final FrozenList trailingParts;
    public final int version;

    public HlsMediaPlaylist(int discontinuitySequence, String baseUri, List tags, long startOffset, boolean hasProgramDateTime, long targetDurationUs, boolean hasEndTag, int version, long startOffsetUs, int mediaSequence, long partTargetDurationUs, long partHoldBackUs, boolean baseFlag, boolean hasIndependentSegments, boolean isLive, DrmInitData drmInitData, List segments, List trailingParts, ServerControl serverControl, Map dataItems, List renditionReports) {
        super(baseUri, tags, baseFlag);
        this.discontinuitySequence = discontinuitySequence;
        this.targetDurationUs = targetDurationUs;
        this.hasProgramDateTime = hasProgramDateTime;
        this.hasEndTag = hasEndTag;
        this.version = version;
        this.startOffsetUs = startOffsetUs;
        this.mediaSequence = mediaSequence;
        this.partTargetDurationUs = partTargetDurationUs;
        this.partHoldBackUs = partHoldBackUs;
        this.hasIndependentSegments = hasIndependentSegments;
        this.isLive = isLive;
        this.drmInitData = drmInitData;
        this.segments = FrozenList.copyOf(segments);
        this.trailingParts = FrozenList.copyOf(trailingParts);
        this.dataItems = FrozenMap.copyOf(dataItems);
        this.renditionReports = FrozenList.copyOf(renditionReports);
        long endTime = 0;
        // The playlist ends where its last trailing part ends, or else where its last segment
        // ends. For example, a last part starting at 8,000,000 µs and lasting 1,000,000 µs gives
        // endTimeUs 9,000,000. With both lists empty, endTimeUs stays 0.
        if (!trailingParts.isEmpty()) {
            SegmentBase lastPart = (PlaylistPart) ListUtils.last(trailingParts);
            endTime = lastPart.relativeStartTimeUs + lastPart.durationUs;
        } else if (!segments.isEmpty()) {
            SegmentBase lastSegment = (PlaylistSegment) ListUtils.last(segments);
            endTime = lastSegment.relativeStartTimeUs + lastSegment.durationUs;
        }
        this.endTimeUs = endTime;
        // A non-negative startOffset is capped at the end time, and a negative one counts back
        // from it with a floor of 0. With endTime 10,000,000: 3,000,000 gives 3,000,000,
        // 15,000,000 gives 10,000,000, -4,000,000 gives 6,000,000, and -20,000,000 gives 0. The
        // value -9223372036854775807 passes through unchanged.
        this.startTimeUs = startOffset != -9223372036854775807L ? startOffset >= 0 ? Math.min(endTime, startOffset) : Math.max(0L, endTime + startOffset) : -9223372036854775807L;
        // That special value is negative, so it leaves hasStartOffset false, while an offset of 0
        // counts as true.
        this.hasStartOffset = startOffset >= 0;
        this.serverControl = serverControl;
    }

    /**
     * Returns this same instance whatever list is passed.
     */
    @Override
    public final Object copy(List list) {
        return this;
    }
}

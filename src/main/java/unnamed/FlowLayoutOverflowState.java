/*
 * Represents flow-layout overflow settings that are fixed at the Clip type, with zero minimum
 * lines and zero minimum cross-axis size, as equals, hashCode and toString show. placeOverflow
 * measures up to two optional overflow measurables against constraints oriented horizontally. Each
 * one gets the width it wants at the maximum height, then the height for that width, and the pair
 * is packed into a PackedSize.
 */
package unnamed;

import androidx.compose.foundation.layout.FlowLayoutOverflow.OverflowType;

public final class FlowLayoutOverflowState {
    public final void placeOverflow(IntrinsicSizeSource overflowMeasurable1, IntrinsicSizeSource overflowMeasurable2, long constraints) {
        long size = FlowLayoutConstraints.orientedConstraints(constraints, LayoutOrientation.Horizontal);
        if (overflowMeasurable1 != null) {
            int width = overflowMeasurable1.widthForHeight(DpConverter.maxHeight(size));
            long intOffset = PackedSize.pack(width, overflowMeasurable1.heightForWidth(width));
            new PackedSize(intOffset);
        }
        if (overflowMeasurable2 != null) {
            int width = overflowMeasurable2.widthForHeight(DpConverter.maxHeight(size));
            long intOffset = PackedSize.pack(width, overflowMeasurable2.heightForWidth(width));
            new PackedSize(intOffset);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // All settings are fixed, so any instance of this class equals any other.
        if (!(obj instanceof FlowLayoutOverflowState)) {
            return false;
        }
        OverflowType type = OverflowType.Clip;
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the Clip type's hash with the two zero minimums, so every instance has the same
        // hash, which matches equals.
        int combined = HashUtils.combine(0, OverflowType.Clip.hashCode() * 31, 31);
        return Integer.hashCode(0) + combined;
    }

    @Override
    public final String toString() {
        return "FlowLayoutOverflowState(type=" + OverflowType.Clip + ", minLinesToShowCollapse=0, minCrossAxisSizeToShowCollapse=0)";
    }
}

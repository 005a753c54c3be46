package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

public final class PopupPositionProvider implements PositionProvider {
    public final int margin;

    public PopupPositionProvider(int i) {
        this.margin = i;
    }

    /**
     * Sizes and the result pack x or width in the high 32 bits and y or height in the low 32.
     */
    @Override
    public final long calculatePosition(SliderBounds anchorBounds, long windowSize, LayoutDirection layoutDirection, long popupContentSize) {
        int i = anchorBounds.right + 70;
        int i2 = (int) (popupContentSize >> 32);
        // Prefers 70 past the anchor's right edge; if the popup overflows the window it goes left, and if
        // that is negative it is centred on the anchor.
        if (i + i2 > ((int) (windowSize >> 32))) {
            int i3 = anchorBounds.left;
            i = i3 - i2;
            if (i < 0) {
                i = ((anchorBounds.getWidth() - i2) / 2) + i3;
            }
        }
        // Above the anchor with the margin and 30 more, or below it when that would go above the top.
        int i4 = anchorBounds.top - ((int) (popupContentSize & 4294967295L));
        int i5 = this.margin;
        int i6 = i4 - i5 - 30;
        if (i6 < 0) {
            i6 = anchorBounds.bottom + i5;
        }
        return (i6 & 4294967295L) | ((long) i << 32);
    }
}

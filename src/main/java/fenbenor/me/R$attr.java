/*
 * Maps five attribute names to int IDs under type byte 0x04; each names an attribute, not a value,
 * for styled-attribute lookups.
 */
package fenbenor.me;

import androidx.annotation.AttrRes;

public final class R$attr {

    @AttrRes
    public static int durationTextPlace = 0x7f040261;

    @AttrRes
    public static int etv_animationDuration = 0x7f040290;

    @AttrRes
    public static int etv_collapsedLines = 0x7f040291;

    @AttrRes
    public static int etv_expandedLines = 0x7f040292;

    @AttrRes
    public static int lineColor = 0x7f04041e;
}

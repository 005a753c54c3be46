/*
 * Resolves a colour value as a long, chosen by kind. Kinds 0 and 1 take a StyledNode and read the
 * colour from the style held by the node's colorSource. If that colour is unspecified, they fall
 * back to an override local and then a default local, and kind 1 can also replace a dark default
 * on a dark theme. Kind 2 and the remaining kinds simply return the stored style's colour.
 */
package unnamed;

public final class FontSizeSource implements LengthProvider {
    /**
     * Selects the branch in getLength. Kinds 0 and 1 expect a StyledNode as source, 2 expects a
     * PrimaryColorStyle, and any other value expects a SecondaryColorStyle. A source of the wrong
     * type fails with ClassCastException.
     */
    public final int kind;
    public final Object source;

    public FontSizeSource(Object obj, int kind) {
        this.kind = kind;
        this.source = obj;
    }

    @Override
    public final long getLength() {
        int kind = this.kind;
        Object obj = this.source;
        switch (kind) {
            case 0:
                StyledNode primaryNode = (StyledNode) obj;
                // The node's colorSource must itself be a FontSizeSource whose source is a
                // PrimaryColorStyle.
                long primaryColor = ((PrimaryColorStyle) ((FontSizeSource) primaryNode.colorSource).source).color;
                // 16L marks an unspecified value
                if (primaryColor == 16L) {
                    // Resolution order: the style's own colour, then a non-null override whose
                    // colour is specified, then the default local.
                    PrimaryColorOverride primaryOverride = (PrimaryColorOverride) NodeLocals.currentValueOf(primaryNode, PrimaryOverrideLocals.LOCAL);
                    // A missing override and an override with an unspecified colour both end at
                    // the same default local.
                    if (primaryOverride != null) {
                        long overrideColor = primaryOverride.color;
                        if (overrideColor != 16L) {
                            primaryColor = overrideColor;
                        } else {
                            primaryColor = ((PlayerDefaults) NodeLocals.currentValueOf(primaryNode, PrimaryDefaultLocals.LOCAL)).value;
                        }
                    } else {
                        primaryColor = ((PlayerDefaults) NodeLocals.currentValueOf(primaryNode, PrimaryDefaultLocals.LOCAL)).value;
                    }
                }
                return primaryColor;
            case 1:
                StyledNode secondaryNode = (StyledNode) obj;
                // This follows the same lookup as kind 0 using the secondary locals, except that a
                // default can be swapped for FALLBACK.
                long secondaryColor = ((SecondaryColorStyle) ((FontSizeSource) secondaryNode.colorSource).source).color;
                if (secondaryColor == 16L) {
                    SecondaryColorOverride secondaryOverride = (SecondaryColorOverride) NodeLocals.currentValueOf(secondaryNode, SecondaryOverrideLocals.LOCAL);
                    if (secondaryOverride != null) {
                        long overrideColor = secondaryOverride.color;
                        if (overrideColor != 16L) {
                            secondaryColor = overrideColor;
                        } else {
                            secondaryColor = ((PlayerDefaults) NodeLocals.currentValueOf(secondaryNode, SecondaryDefaultLocals.LOCAL)).value;
                            // On a dark theme, a default below luminance 0.5 becomes FALLBACK. A
                            // specified override colour is never adjusted.
                            boolean light = ((androidx.compose.material.Colors) NodeLocals.currentValueOf(secondaryNode, ThemeLocals.LOCAL)).isLight();
                            float luminance = ColorMath.luminance(secondaryColor);
                            if (!light && luminance < 0.5) {
                                secondaryColor = PlayerDefaults.FALLBACK;
                            }
                        }
                    } else {
                        // Worked case: a default with luminance 0.2 becomes FALLBACK when isLight
                        // is false, but stays as is on a light theme. A luminance of exactly 0.5
                        // is never replaced.
                        secondaryColor = ((PlayerDefaults) NodeLocals.currentValueOf(secondaryNode, SecondaryDefaultLocals.LOCAL)).value;
                        boolean light = ((androidx.compose.material.Colors) NodeLocals.currentValueOf(secondaryNode, ThemeLocals.LOCAL)).isLight();
                        float luminance = ColorMath.luminance(secondaryColor);
                        if (!light && luminance < 0.5) {
                            secondaryColor = PlayerDefaults.FALLBACK;
                        }
                    }
                }
                return secondaryColor;
            case 2:
                // Style-backed kinds return the stored colour with no fallback, even when it is
                // unspecified.
                return ((PrimaryColorStyle) obj).color;
            default:
                // Every kind other than 0, 1 and 2 lands here, not only 3.
                return ((SecondaryColorStyle) obj).color;
        }
    }
}

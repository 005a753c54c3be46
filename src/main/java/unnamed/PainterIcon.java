/*
 * Composable icon that draws a painter with an optional tint, 24 in size by default. icon follows
 * the Compose restartable pattern: it records in a bit mask which arguments changed, skips when
 * nothing changed, and fills in defaults. It then remembers the tint filter, lays out the painted
 * box, and registers a restarter so the call can run again.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;

public abstract class PainterIcon {
    /**
     * Fallback size modifier of 24, used in place of the painter's own size.
     */
    public static final Modifier defaultIconModifier = SizeModifiers.size(BaseModifier.INSTANCE, 24.0f);

    public static final void icon(Painter painter, Modifier modifier, long j, Composer composer, int i, int i2) {
        Composer g = (Composer) composer;
        g.startRestartGroup(-1142959010);
        // Each argument has a bit slot in i3. When the caller's flags do not already settle a
        // slot, the composer is asked whether that argument changed.
        int i3 = (i & 6) == 0 ? (g.changedInstance(painter) ? 4 : 2) | i : i;
        TintFilter tintFilter = null;
        if ((i & 48) == 0) {
            i3 |= g.changed(null) ? 32 : 16;
        }
        // Bit 4 of i2 means no modifier was passed, so the base modifier is used. Bit 8 means no
        // tint was passed, so the tint is the current content color with the current content
        // alpha.
        int i4 = i2 & 4;
        Modifier modifier2;
        if (i4 != 0) {
            i3 |= 384;
            modifier2 = modifier;
        } else if ((i & 384) == 0) {
            modifier2 = modifier;
            i3 |= g.changed(modifier2) ? 256 : 128;
        } else {
            modifier2 = modifier;
        }
        if ((i & 3072) == 0) {
            i3 |= (i2 & 8) == 0 && g.changed(j) ? 2048 : 1024;
        }
        // The body is skipped only when every checked slot reports unchanged and the composer
        // allows skipping.
        if ((i3 & 1171) == 1170 && g.getSkipping()) {
            g.skipToGroupEnd();
        } else {
            g.startDefaults();
            Modifier companion = BaseModifier.INSTANCE;
            if ((i & 1) != 0 && !g.getDefaultsInvalid()) {
                g.skipToGroupEnd();
                if ((i2 & 8) != 0) {
                    i3 &= -7169;
                }
            } else {
                if (i4 != 0) {
                    modifier2 = companion;
                }
                if ((i2 & 8) != 0) {
                    long color = ((Colors) g.consume(ModuleHolder.defaultModule)).value;
                    j = Colors.copyWithAlpha(((Number) g.consume(ContentAlphaHolder.current)).floatValue(), color);
                    i3 &= -7169;
                }
            }
            g.endDefaults();
            // The tint filter is rebuilt only when the tint changed or nothing is remembered yet.
            // An unspecified tint gives a null filter, so the painter draws untinted.
            boolean z = ((i3 & 7168) ^ 3072) > 2048 && g.changed(j) || (i3 & 3072) == 2048;
            Object L2 = g.rememberedValue();
            if (z || L2 == ComposerEmpty.EMPTY) {
                if (!ColorValue.same(j, Colors.UNSPECIFIED)) {
                    tintFilter = new TintFilter(j, 5);
                }
                g.updateRememberedValue(tintFilter);
                L2 = tintFilter;
            }
            TintFilter tintFilter2 = (TintFilter) L2;
            g.startReplaceGroup(980601995);
            g.endReplaceGroup();
            ContentColor contentColor = LocalContentColor.DEFAULT;
            Modifier defaultIconModifier2;
            // The default size applies when the painter has no intrinsic size or an infinite one
            if (!SizeUtils.sizeEquals(painter.h(), 9205357640488583168L)) {
                long size = painter.h();
                if (!Float.isInfinite(SizeUtils.getWidth(size)) || !Float.isInfinite(SizeUtils.getHeight(size))) {
                    defaultIconModifier2 = companion;
                } else {
                    defaultIconModifier2 = defaultIconModifier;
                }
            } else {
                defaultIconModifier2 = defaultIconModifier;
            }
            IndicationDefaults.IndicationBox(FragmentViewModelLazy.paint(modifier2.then(defaultIconModifier2), painter, null, ContentScales.FIT, 0.0f, tintFilter2, 22).then(companion), g, 0);
        }
        // The restarter captures the resolved modifier and tint, so a later recomposition runs
        // icon again with them.
        ScopeUpdateScope h0 = g.endRestartGroup();
        if (h0 != null) {
            h0.updateScope(new PainterIconRestarter(painter, modifier2, j, i, i2));
        }
    }
}

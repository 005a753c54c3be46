/*
 * Compose restart lambda that calls ContentComposables.content again with the modifier, colors,
 * corner radius, style, alpha and flags captured at construction. Recomposition can therefore
 * rerun the same content without the caller passing its arguments again.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableContent implements Function2 {
    public final Modifier modifier;
    public final int style;
    public final float alpha;
    public final long backgroundColor;
    public final long contentColor;
    public final float cornerRadius;
    public final int changed;
    public final int extraFlags;

    public ComposableContent(Modifier modifier, long backgroundColor, float cornerRadius, long contentColor, int style, float alpha, int changed, int extraFlags) {
        this.modifier = modifier;
        this.backgroundColor = backgroundColor;
        this.cornerRadius = cornerRadius;
        this.contentColor = contentColor;
        this.style = style;
        this.alpha = alpha;
        this.changed = changed;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(final Object obj, final Object obj2) {

        Composer composer = (Composer)obj;
        ((Integer)obj2).intValue();
        // ORs in the lowest bit (value 1) of the captured changed flags before they go through
        // ComposeFlags.updateChangedFlags; the incoming Integer is unboxed, but its value plays no
        // part in the call.
        int updatedChanged = ComposeFlags.updateChangedFlags(this.changed | 1);
        Modifier modifier = this.modifier;
        long backgroundColor = this.backgroundColor;
        float cornerRadius = this.cornerRadius;
        long contentColor = this.contentColor;
        int style = this.style;
        float alpha = this.alpha;
        int extraFlags = this.extraFlags;
        // Only changed is rewritten, and extraFlags goes through exactly as captured.
        ContentComposables.content(modifier, backgroundColor, cornerRadius, contentColor, style, alpha, composer, updatedChanged, extraFlags);
        return Unit.INSTANCE;
    }

}

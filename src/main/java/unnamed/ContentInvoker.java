/*
 * Recomposition callback that captures every argument of a ContentComposables.content call. When
 * invoked with a Composer, it replays that call with the same text, modifier, state flags, click
 * handler and colours.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/**
 * ContentInvoker is a wrapper that allows invoking composable content with text.
 */
public final class ContentInvoker implements Function2 {

    public final String text;
    public final Modifier modifier;
    public final boolean enabled;
    public final boolean selected;
    public final Function0 onClick;
    public final long foregroundColor;
    public final long backgroundColor;
    /**
     * Compose changed-flag bits from the original call. invoke ORs in bit 0 before passing them
     * through ComposeFlags.updateChangedFlags.
     */
    public final int changed;

    public ContentInvoker(String str, Modifier modifier2, boolean z, boolean z2, Function0 function0, long j, long j2, int i) {
        this.text = str;
        this.modifier = modifier2;
        this.enabled = z;
        this.selected = z2;
        this.onClick = function0;
        this.foregroundColor = j;
        this.backgroundColor = j2;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is always set before normalisation; for example, a stored 6 becomes 7 and a stored
        // 7 stays 7.
        int updatedChanged = ComposeFlags.updateChangedFlags(this.changed | 1);
        // Arguments are forwarded in constructor order, with the incoming composer and the
        // adjusted flags appended.
        ContentComposables.content(this.text, this.modifier, this.enabled, this.selected, this.onClick, this.foregroundColor, this.backgroundColor, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}

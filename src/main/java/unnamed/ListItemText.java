/*
 * Captures the arguments of one list-item text call so the call can be replayed later as a
 * two-argument function taking a composer and a changed-flags value, and each invoke forwards
 * every stored argument to FragmentNavigationHelper.listItemText together with that composer.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.guiCompose.views.listItems.constructor.TextType;

public final class ListItemText implements Function2 {

    public final String text;
    public final Modifier modifier;
    public final TextType textType;
    public final long textColor;
    public final boolean enabled;
    public final Function0 onClick;
    /**
     * Passed through as the last argument of listItemText on every invoke.
     */
    public final int changedFlags;

    public ListItemText(String text, Modifier modifier, TextType textType, long textColor, boolean enabled, Function0 onClick, int changed, int changedFlags) {
        this.text = text;
        this.modifier = modifier;
        this.textType = textType;
        this.textColor = textColor;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The flags passed on come from ComposeFlags.updateChangedFlags applied to the constant 1,
        // so they are the same on every call; changedArg only has to be non-null.
        int updatedFlags = ComposeFlags.updateChangedFlags(1);
        FragmentNavigationHelper.listItemText(this.text, this.modifier, this.textType, this.textColor, this.enabled, this.onClick, composer, updatedFlags, this.changedFlags);
        return Unit.INSTANCE;
    }
}

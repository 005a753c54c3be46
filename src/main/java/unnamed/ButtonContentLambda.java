/*
 * A Compose content lambda that captures every button parameter at construction. When invoked with
 * a composer, it passes them unchanged to ButtonContent.render. The changed integer it receives is
 * unboxed but not used; render always gets ComposeHelpers.updateChangedFlags(1) instead.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonContentLambda implements Function2 {
    public final Modifier modifier;
    public final IconSource icon;
    public final long backgroundColor;
    public final long contentColor;
    public final long secondaryBackgroundColor;
    public final long secondaryContentColor;
    public final ComposableSlot onClickCallback;
    public final TextStyleSpec textStyle;
    public final TextStyleSpec secondaryTextStyle;
    public final Function0 action;
    public final BorderSpec border;
    public final ComposableSlot leadingContent;
    public final ComposableSlot trailingContent;
    public final float elevation;

    /**
     * The trailing changed parameter is not stored, so flags given at construction never reach
     * render.
     */
    public ButtonContentLambda(Modifier modifier, IconSource icon, long backgroundColor, long contentColor,
            long secondaryBackgroundColor, long secondaryContentColor, ComposableSlot onClickCallback,
            TextStyleSpec textStyle, TextStyleSpec secondaryTextStyle, Function0 action, BorderSpec border,
            ComposableSlot leadingContent, ComposableSlot trailingContent, float elevation, int changed) {
        this.modifier = modifier;
        this.icon = icon;
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
        this.secondaryBackgroundColor = secondaryBackgroundColor;
        this.secondaryContentColor = secondaryContentColor;
        this.onClickCallback = onClickCallback;
        this.textStyle = textStyle;
        this.secondaryTextStyle = secondaryTextStyle;
        this.action = action;
        this.border = border;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.elevation = elevation;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The flags are computed fresh on every invocation and passed as render's last argument.
        int changedFlags = ComposeHelpers.updateChangedFlags(1);
        ButtonContent.render(this.modifier, this.icon, this.backgroundColor, this.contentColor,
                this.secondaryBackgroundColor, this.secondaryContentColor, this.onClickCallback, this.textStyle,
                this.secondaryTextStyle, this.action, this.border, this.leadingContent, this.trailingContent,
                this.elevation, composer, changedFlags);
        return Unit.INSTANCE;
    }
}

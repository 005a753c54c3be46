/*
 * Captures the arguments of one of three composable calls so the call can be run later as a
 * two-argument function that receives the Composer. Each constructor fixes kind, and invoke
 * switches on it to cast the shared fields back to the types that kind stored.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableLambdaWrapper implements Function2 {
    /**
     * 0 for the clickable text, 1 for the reading mode option, 2 for the captioned text. It
     * decides how subject and payload are read.
     */
    public final int kind;
    public final Object subject;
    public final Object payload;
    public final boolean enabled;
    public final Function0 onClick;

    public ComposableLambdaWrapper(Modifier modifier, String text, boolean z, Function0 onClick, int i) {
        this.kind = 0;
        this.subject = modifier;
        this.payload = text;
        this.enabled = z;
        this.onClick = onClick;
    }

    public ComposableLambdaWrapper(String text, String bottomText, boolean z, Function0 onClick, int i) {
        this.kind = 2;
        // Here payload holds the main text and subject the bottom text, the reverse of how the
        // other constructors use subject; invoke reads them in that order.
        this.payload = text;
        this.subject = bottomText;
        this.enabled = z;
        this.onClick = onClick;
    }

    public ComposableLambdaWrapper(Modifier modifier, boolean z, ListItemModel listItem, Function0 onClick, int i) {
        this.kind = 1;
        this.subject = modifier;
        this.enabled = z;
        this.payload = listItem;
        this.onClick = onClick;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) p1;
                Modifier modifier = (Modifier) this.subject;
                String text = (String) this.payload;
                boolean z = this.enabled;
                Function0 onClick = this.onClick;
                TextActionsKt.ClickableText(modifier, text, z, onClick, composer, ComposeFlags.updateChangedFlags(7));
                return Unit.INSTANCE;
            case 1:
                Composer composer1 = (Composer) p1;
                ReadersSettingsKt.ReadingModeOption((Modifier) this.subject, this.enabled, (ListItemModel) this.payload, this.onClick, composer1, ComposeFlags.updateChangedFlags(7));
                return Unit.INSTANCE;
            // Reached only with kind 2, since the constructors set no other value.
            default:
                Composer composer2 = (Composer) p1;
                CaptionedTextKt.CaptionedText((String) this.payload, (String) this.subject, this.enabled, this.onClick, composer2, ComposeFlags.updateChangedFlags(49));
                return Unit.INSTANCE;
        }
    }
}

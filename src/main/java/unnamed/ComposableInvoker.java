/*
 * Captures every argument of one ContentComposables.Content call so that the call can be replayed
 * later as a Function2 taking a Composer and an Integer. The fields are final and set once in the
 * constructor. Each invoke passes them unchanged to Content, together with the Composer it
 * receives and two flag values recomputed from the stored masks.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableInvoker implements Function2 {
    public final ContentSource source;
    public final Function1 onValueChange;
    public final boolean enabled;
    public final Map attributes;
    public final TextStyleSpec style;
    public final int maxCount;
    public final boolean singleMode;
    public final int startIndex;
    public final int endIndex;
    public final LayoutOptions layoutOptions;
    public final androidx.compose.ui.graphics.ColorProducer colors;
    public final Function1 onResult;
    /**
     * Stored bit masks that invoke never passes on raw; both go through ComposeFlags.changedFlags
     * first.
     */
    public final int changed;
    public final int changedDefault;
    public final Modifier modifier;

    public ComposableInvoker(Modifier modifier, ContentSource source, Function1 onValueChange, boolean enabled, Map attributes, TextStyleSpec style, int maxCount, boolean singleMode, int startIndex, int endIndex, LayoutOptions layoutOptions, androidx.compose.ui.graphics.ColorProducer colors, Function1 onResult, int changed, int changedDefault) {
        this.modifier = modifier;
        this.source = source;
        this.onValueChange = onValueChange;
        this.enabled = enabled;
        this.attributes = attributes;
        this.style = style;
        this.maxCount = maxCount;
        this.singleMode = singleMode;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.layoutOptions = layoutOptions;
        this.colors = colors;
        this.onResult = onResult;
        this.changed = changed;
        this.changedDefault = changedDefault;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is forced on before conversion, so a stored changed of 0 is handed over as
        // changedFlags(1).
        int flags = ComposeFlags.changedFlags(this.changed | 1);
        int defaultFlags = ComposeFlags.changedFlags(this.changedDefault);
        ContentComposables.Content(this.modifier, this.source, this.onValueChange, this.enabled, this.attributes, this.style, this.maxCount, this.singleMode, this.startIndex, this.endIndex, this.layoutOptions, this.colors, this.onResult, composer, flags, defaultFlags);
        // Function2 must return an object, so Unit.INSTANCE stands for no result.
        return Unit.INSTANCE;
    }
}

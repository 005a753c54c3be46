/*
 * Captures the arguments of one content render call and, when invoked with a composer and a change
 * mask, calls renderContent again with them and returns Unit.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentLambda3 implements Function2 {
    public final Function0 content;
    public final long key;
    public final ContentState state;
    public final AnimatedValueHolder theme;
    public final ComposableProvider shape;
    public final int flags;

    public ContentLambda3(Function0 content, long key, ContentState state, AnimatedValueHolder theme, ComposableProvider shape, int flags) {
        this.content = content;
        this.key = key;
        this.state = state;
        this.theme = theme;
        this.shape = shape;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        ((Integer) changed).getClass();
        // The lowest bit is set on the captured flags before they are converted for the composer,
        // so the converted value always reflects that bit.
        int flags = this.flags | 1;
        int composerFlags = ComposeFlags.updateChangedFlags(flags);

        FragmentNavigationHelper.renderContent(this.content, this.key, this.state, this.theme, this.shape, c, composerFlags);

        return Unit.INSTANCE;
    }
}

/*
 * Captures every argument of a composable content call so it can run again later as a two-argument
 * function given the Composer. invoke calls AccountRepository.content with the stored state,
 * callbacks and slot contents, then returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.MutableState;

/**
 * Fields hold references to the original arguments, so the re-run sees whatever those objects hold
 * at that moment.
 */
public final class ScreenActionInvoker implements Function2 {
    public final ScreenModel state;
    public final EventSink eventInvoker;
    public final ExpansionState isExpanded;
    public final String id;
    public final boolean invalidProductId;
    public final Function1 onSelect;
    public final Function1 onToggle;
    public final Function2 onChange;
    public final Function1 onRemove;
    public final Function2 onMove;
    public final ComposableFunction headerContent;
    public final Function2 onUpdate;
    public final ComposableFunction bodyContent;
    public final Function2 onSubmit;
    public final ComposableFunction footerContent;
    public final ComposableFunction emptyContent;
    public final Function1 onDismiss;
    /**
     * Change-flag bitmask from the first call. invoke reuses it instead of any value passed in.
     */
    public final int changed;

    /**
     * The parameter order mirrors the content call exactly. Adding a parameter there means adding
     * a field, a constructor argument and an invoke argument, each in the matching position.
     */
    public ScreenActionInvoker(ScreenModel state, EventSink eventInvoker, ExpansionState isExpanded, String id,
            boolean invalidProductId, Function1 onSelect, Function1 onToggle, Function2 onChange, Function1 onRemove,
            Function2 onMove, ComposableFunction headerContent, Function2 onUpdate, ComposableFunction bodyContent,
            Function2 onSubmit, ComposableFunction footerContent, ComposableFunction emptyContent,
            Function1 onDismiss, int changed) {
        this.state = state;
        this.eventInvoker = eventInvoker;
        this.isExpanded = isExpanded;
        this.id = id;
        this.invalidProductId = invalidProductId;
        this.onSelect = onSelect;
        this.onToggle = onToggle;
        this.onChange = onChange;
        this.onRemove = onRemove;
        this.onMove = onMove;
        this.headerContent = headerContent;
        this.onUpdate = onUpdate;
        this.bodyContent = bodyContent;
        this.onSubmit = onSubmit;
        this.footerContent = footerContent;
        this.emptyContent = emptyContent;
        this.onDismiss = onDismiss;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is ignored; the flags come only from the stored changed value.
        androidx.compose.runtime.Composer composeContext = (androidx.compose.runtime.Composer) obj;
        // Bit 0 is set on the stored flags before ChangedFlags.update adjusts them for this call.
        // For example, a changed value of 4 enters the update as 5.
        int flags = ChangedFlags.update(this.changed | 1);
        AccountRepository.content(this.state, this.eventInvoker, this.isExpanded, this.id, this.invalidProductId,
                this.onSelect, this.onToggle, this.onChange, this.onRemove, this.onMove, this.headerContent,
                this.onUpdate, this.bodyContent, this.onSubmit, this.footerContent, this.emptyContent,
                this.onDismiss, composeContext, flags);
        return Unit.INSTANCE;
    }
}

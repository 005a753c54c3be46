/*
 * Semantics block for a bottom sheet that adds accessibility actions to the
 * SemanticsPropertyReceiver it is invoked with. When enabled, it always adds a dismiss action,
 * then either an expand or a collapse action, depending on the sheet's current anchored value.
 * When disabled, it sets nothing. The labels, the dismiss callback and the coroutine scope are
 * captured at construction and reused on every invocation.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

public final class ExpandStateListener implements Function1 {
    public final boolean $enabled;
    public final BottomSheetState $scaffoldState;
    public final String $dismissActionLabel;
    public final String $expandActionLabel;
    public final String $collapseActionLabel;
    public final Function0 $onDismissRequest;
    public final CoroutineScope $scope;

    public ExpandStateListener(boolean enabled, BottomSheetState scaffoldState, String dismissActionLabel,
            String expandActionLabel, String collapseActionLabel, Function0 onDismissRequest, CoroutineScope scope) {
        this.$enabled = enabled;
        this.$scaffoldState = scaffoldState;
        this.$dismissActionLabel = dismissActionLabel;
        this.$expandActionLabel = expandActionLabel;
        this.$collapseActionLabel = collapseActionLabel;
        this.$onDismissRequest = onDismissRequest;
        this.$scope = scope;
    }

    @Override
    public final Object invoke(Object p0) {
        final BottomSheetState scaffoldState = this.$scaffoldState;
        final Series anchoredState = scaffoldState.anchoredState;
        final SemanticsPropertyReceiver builder = (SemanticsPropertyReceiver) p0;
        if (this.$enabled) {
            final ActionLambda dismissAction = new ActionLambda(19, this.$onDismissRequest);
            Flag[] delegatedProperties = SemanticsActions.delegatedProperties;
            builder.set(SemanticsKeys.dismiss, new SemanticsAction(this.$dismissActionLabel, dismissAction));
            // The current sheet value is read from the anchored state's MutableState at invocation
            // time, so the chosen action matches the sheet position at that moment.
            final SheetValue value = (SheetValue) ((MutableState) anchoredState.stateHolder).getValue();
            final SheetValue partiallyExpanded = SheetValue.PartiallyExpanded;
            final CoroutineScope scope = this.$scope;
            // A partially expanded sheet offers expand. Any other value offers collapse only if
            // PartiallyExpanded is one of the anchors, so a sheet without that anchor gets
            // neither.
            if (value == partiallyExpanded) {
                // The expand and collapse actions both run with the captured scope and the same
                // sheet state.
                final SwitchDispatchFunction expandAction = new SwitchDispatchFunction(scaffoldState, scope, scaffoldState, 19);
                builder.set(SemanticsKeys.expand, new SemanticsAction(this.$expandActionLabel, expandAction));
            } else if (anchoredState.anchors().positions.containsKey(partiallyExpanded)) {
                final ActionTask collapseAction = new ActionTask(2, scaffoldState, scope);
                builder.set(SemanticsKeys.collapse, new SemanticsAction(this.$collapseActionLabel, collapseAction));
            }
        }
        return Unit.INSTANCE;
    }
}

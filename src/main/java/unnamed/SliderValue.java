// A state flow's value as Compose state (collectAsState of a StateFlow, read with the composer in hand), under
// the name the merged lambdas give it.
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.flow.StateFlow;

public final class SliderValue {
    private SliderValue() {}

    public static State collectAsState(StateFlow flow, Composer composer) {
        return SnapshotStateKt.collectAsState(flow, EmptyCoroutineContext.INSTANCE, composer, 0, 0);
    }

    /** The tracking screen's content (MultiLambda2's case 28): the rating dialog (UiHelpers.ratingDialog). */
    public static void TrackingContent(kotlin.jvm.functions.Function0 onStart, kotlin.jvm.functions.Function1 onStoryClick,
            kotlin.jvm.functions.Function0 onClose, Composer composer, int changed) {
        UiHelpers.ratingDialog(onStart, onStoryClick, onClose, composer, changed);
    }
}

package unnamed;

import androidx.compose.ui.layout.SubcomposeLayoutState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The side effect ComposeLayouts (the subcompose layout's copy) runs after each recomposition that is not skipped:
 * the state's subcompositions recompose too (the layout state's internal forceRecomposeChildren).
 */
public final class ForceRecomposeChildren implements Function0<Unit> {
    public final SubcomposeLayoutState state;

    public ForceRecomposeChildren(SubcomposeLayoutState state) {
        this.state = state;
    }

    @Override
    public Unit invoke() {
        this.state.forceRecomposeChildren$ui_release();
        return Unit.INSTANCE;
    }
}

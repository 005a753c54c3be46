// The toolbar's title and icon content, which ToolbarContent only passes on (to the TopAppBar and to its icon
// button); the tree gives neither's content, so both draw nothing.
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ToolbarSingletons {
    public static final Function2 titleLambda =
            ComposableLambdaKt.composableLambdaInstance(-1163470613, false, (Function2<Composer, Integer, Unit>) (composer, changed) -> Unit.INSTANCE);
    public static final Function2 iconLambda =
            ComposableLambdaKt.composableLambdaInstance(-1163470614, false, (Function2<Composer, Integer, Unit>) (composer, changed) -> Unit.INSTANCE);

    private ToolbarSingletons() {}
}

// ComposeUiNode.Companion's constructor and setters under their shrunk names (NodeSetters' members): b builds the
// node, g sets its measure policy, f its composition locals, j its composite key hash, d its modifier, k the step
// run on the node after the locals.
package unnamed;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class lp2 extends NodeSetters {
    private lp2() {}

    public static final Function0<ComposeUiNode> b = constructor;
    public static final Function2<ComposeUiNode, MeasurePolicy, Unit> g = setMeasurePolicy;
    public static final Function2<ComposeUiNode, CompositionLocalMap, Unit> f = setLocals;
    public static final Function2<ComposeUiNode, Integer, Unit> j = setCompositeKeyHash;
    public static final Function2<ComposeUiNode, Modifier, Unit> d = setModifier;
    public static final Function1<ComposeUiNode, Unit> k = onNodeInit;
}

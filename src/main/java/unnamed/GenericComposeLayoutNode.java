// Another name the screens give ComposeUiNode.Companion's setters: the members are NodeSetters'; onInit is its node init.
package unnamed;

import androidx.compose.ui.node.ComposeUiNode;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GenericComposeLayoutNode extends NodeSetters {
    public static final Function1<ComposeUiNode, Unit> onInit = onNodeInit;

    private GenericComposeLayoutNode() {}
}

// The layout node's companion (androidx.compose.ui.node.ComposeUiNode.Companion) under the holder name the
// sign-in screens read it from; its setters are NodeSetters'.
package unnamed;

import androidx.compose.ui.node.ComposeUiNode;

public final class UiNodeOpsHolder {
    private UiNodeOpsHolder() {}

    public static final ComposeUiNode.Companion instance = ComposeUiNode.Companion;
}

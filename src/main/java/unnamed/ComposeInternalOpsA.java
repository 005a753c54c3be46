// The members of Compose UI's internal nodes and popup view that ComposeInternalNamesA's extensions hand on to
// (javac sees the Kotlin-internal classes as public; Kotlin would pick the extension itself).
package unnamed;

import androidx.compose.ui.ZIndexNode;
import androidx.compose.ui.graphics.BlockGraphicsLayerModifier;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.window.PopupLayout;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class ComposeInternalOpsA {
    private ComposeInternalOpsA() {}

    static Function1<GraphicsLayerScope, Unit> layerBlock(BlockGraphicsLayerModifier node) {
        return node.getLayerBlock();
    }

    static float zIndex(ZIndexNode node) {
        return node.getZIndex();
    }

    static void updatePosition(PopupLayout layout) {
        layout.updatePosition();
    }
}

/*
 * Compose layout modifier node that measures its single child with the incoming constraints and
 * lays itself out at exactly the child's measured size, handing placement to an ActionHandler
 * built from this node and the measured child.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.node.LayoutModifierNode;

public final class ClipLayoutModifier extends Modifier.Node implements LayoutModifierNode {
    public Function1 block;
    public boolean enabled;

    @Override
    public final boolean shouldClipContent() {
        // Returning false keeps content from being clipped to this node's bounds.
        return false;
    }

    @Override
    public final MeasureResult measure(MeasureScope measureContext, MeasurableChild measurableChild, long constraints) {
        PlacedItem placedItem = measurableChild.measure(constraints);
        return MeasureScope.layout(measureContext, placedItem.width, placedItem.height, new ActionHandler(21, this, placedItem));
    }
}

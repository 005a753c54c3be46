/*
 * A layout modifier node that measures its child with the incoming constraints and reports the
 * child's own width and height. Placement is handed to a SwitchLambda that holds the placeable and
 * this node.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.node.LayoutModifierNode;

public final class ZIndexModifier extends Modifier.Node implements LayoutModifierNode {

    public float zIndex;

    @Override
    public final MeasureResult measure(MeasuringScope scope, MeasurableItem measurable, long constraints) {
        androidx.compose.ui.layout.Placeable placeable = measurable.measure(constraints);
        return MeasuringScope.layout(scope, placeable.getWidth(), placeable.getHeight(), new SwitchLambda(17, placeable, this));
    }

    @Override
    public final String toString() {
        // Prints the current value; for example, zIndex 1.5 gives ZIndexModifier(zIndex=1.5).
        return ValueHelpers.appendAndClose(new StringBuilder("ZIndexModifier(zIndex="), this.zIndex, ')');
    }
}

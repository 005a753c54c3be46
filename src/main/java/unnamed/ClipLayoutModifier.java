package unnamed;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;

public final class ClipLayoutModifier extends Modifier.Node implements MeasuringModifier {
    public Function1 block;
    public boolean enabled;

    @Override
    public final boolean shouldClipContent() {
        return false;
    }

    @Override
    public final LayoutResult measure(MeasureContext measureContext, MeasurableChild measurableChild, long constraints) {
        PlacedItem placedItem = measurableChild.measure(constraints);
        // Placement of the measured child is handled by the ActionHandler built from this
        // modifier.
        return MeasureContext.layout(measureContext, placedItem.width, placedItem.height, new ActionHandler(21, this, placedItem));
    }
}

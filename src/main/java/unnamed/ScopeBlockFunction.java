/*
 * Compose placement callback for one Placeable. kind chooses how the Placeable is placed at the
 * origin of the receiving PlacementHost. Most kinds call place or placeRelative at (0, 0). Kind 5
 * places by hand so that a right-to-left layout puts the child at the right edge.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.unit.LayoutDirection;

public final class ScopeBlockFunction implements Function1 {
    public final int kind;
    public final Placeable scope;

    public ScopeBlockFunction(Placeable scope, int kind) {
        this.kind = kind;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object param) {
        int kind = this.kind;
        Placeable scope = this.scope;
        PlacementHost receiver = (PlacementHost) param;

        // Kinds 1, 6, 8, 9, 11 and 12 use place; 0, 2, 3, 4, 7, 10 and any other value use
        // placeRelative; 5 is handled by hand.
        switch(kind) {
            case 0:
                PlacementHost.placeRelative(receiver, scope, 0, 0);
                return Unit.INSTANCE;
            case 1:
                PlacementHost.place(receiver, scope, 0, 0);
                return Unit.INSTANCE;
            case 2:
                PlacementHost.placeRelative(receiver, scope, 0, 0);
                return Unit.INSTANCE;
            case 3:
                PlacementHost.placeRelative(receiver, scope, 0, 0);
                return Unit.INSTANCE;
            case 4:
                PlacementHost.placeRelative(receiver, scope, 0, 0);
                return Unit.INSTANCE;
            case 5:
                // Under left-to-right, or when the parent width is 0, the child goes at x 0 with
                // only offsetCorrection added.
                if (receiver.getLayoutDirection() == LayoutDirection.Ltr || receiver.getParentWidth() == 0) {
                    receiver.onPlace(scope);
                    scope.placeAt(Size2.plus(0L, scope.offsetCorrection), 0.0f, null);
                    return Unit.INSTANCE;
                }

                // Mirror the x position for right-to-left layouts; x is packed in the high 32 bits.
                long offset = (long) (receiver.getParentWidth() - scope.width) << 32;
                // onPlace is called before placeAt on both paths, with z 0 and no layer block.
                receiver.onPlace(scope);
                scope.placeAt(Size2.plus(offset, scope.offsetCorrection), 0.0f, null);
                return Unit.INSTANCE;
            case 6:
                PlacementHost.place(receiver, scope, 0, 0);
                return Unit.INSTANCE;
            case 7:
                PlacementHost.placeRelative(receiver, scope, 0, 0);
                return Unit.INSTANCE;
            case 8:
                PlacementHost.place(receiver, scope, 0, 0);
                return Unit.INSTANCE;
            case 9:
                PlacementHost.place(receiver, scope, 0, 0);
                return Unit.INSTANCE;
            case 10:
                PlacementHost.placeRelative(receiver, scope, 0, 0);
                return Unit.INSTANCE;
            case 11:
                PlacementHost.place(receiver, scope, 0, 0);
                return Unit.INSTANCE;
            case 12:
                PlacementHost.place(receiver, scope, 0, 0);
                return Unit.INSTANCE;
            default:
                PlacementHost.placeRelative(receiver, scope, 0, 0);
                return Unit.INSTANCE;
        }
    }
}

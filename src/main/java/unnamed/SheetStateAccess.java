package unnamed;

import androidx.compose.material3.SheetState;
import androidx.compose.material3.SheetValue;
import kotlin.jvm.functions.Function1;

/** Reads a Material 3 sheet's internal drag check, which Kotlin can't reach (Java can). */
public final class SheetStateAccess {
    private SheetStateAccess() {
    }

    public static Function1<SheetValue, Boolean> confirmValueChange(SheetState state) {
        return state.getAnchoredDraggableState$material3_release().getConfirmValueChange$material3_release();
    }
}

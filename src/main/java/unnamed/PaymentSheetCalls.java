// The older payment sheet's (MediaUtils) calls of Material 3 composables with an explicit composer.
package unnamed;

import androidx.compose.material3.CardColors;
import androidx.compose.material3.ModalBottomSheetKt;
import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class PaymentSheetCalls {
    private PaymentSheetCalls() {}

    public static CardColors cardColors(long containerColor, Composer composer) {
        return PaymentSheetWidgetsKt.PaymentCardColors(containerColor, composer, 0);
    }

    /** The sheet's state; the sheet opens fully expanded (the constant the caller passes, changed mask 6). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static SheetState rememberSheetState(Composer composer, int changed, int defaults) {
        return ModalBottomSheetKt.rememberModalBottomSheetState(true, null, composer, changed, defaults);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void modalSheet(Function0 onDismiss, Modifier modifier, SheetState state, Shape shape, Function3 content,
            Composer composer) {
        PaymentSheetWidgetsKt.PaymentModalSheet(onDismiss, modifier, state, shape, content, composer, 0);
    }
}

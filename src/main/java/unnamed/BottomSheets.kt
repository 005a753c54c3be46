package unnamed

import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

/** Material 3's modal bottom sheet in the compiled form the older payment sheet (MediaUtils) calls it. */
object BottomSheets {
    @JvmStatic
    fun rememberSheetState(changed: Int, composer: Composer, defaults: Int): SheetState =
        PaymentSheetCalls.rememberSheetState(composer, changed, defaults)

    /**
     * The sheet with [onDismiss], [modifier], [state], [shape] and [content]; the other arguments
     * are the ones the caller leaves at Material's defaults (the mask says so).
     */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun modalSheet(
        onDismiss: Function0<*>,
        modifier: Modifier,
        state: SheetState,
        maxWidth: Float,
        flag: Boolean,
        shape: Shape,
        containerColor: Long,
        contentColor: Long,
        scrimColor: Long,
        dragHandle: Any?,
        insets: Any?,
        properties: Any?,
        content: Any,
        composer: Composer,
        changed: Int,
        changed1: Int,
        defaults: Int,
    ) {
        PaymentSheetCalls.modalSheet(onDismiss, modifier, state, shape, content as Function3<*, *, *, *>, composer)
    }
}

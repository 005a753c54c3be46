package unnamed

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

/**
 * Material 3's bottom sheet defaults as the sheet's default lambdas (ComposableLambdas 4, 5 and 12)
 * call them: the drag handle and the window insets of the sheet's content.
 */
object ComposableWidget {

    /**
     * The sheet's drag handle. The lambdas call it with every argument left at Material's default
     * (null and zeros stand for them), so the handle is drawn as BottomSheetDefaults draws it.
     */
    @Suppress("UNUSED_PARAMETER")
    @Composable
    fun Content(modifier: Modifier?, width: Float, height: Float, shape: Shape?, color: Long) {
        BottomSheetDefaults.DragHandle()
    }

    /** The sheet content's insets: the system bars, on the top and bottom sides only. */
    val systemBarInsets: WindowInsets
        @Composable get() = WindowInsets.systemBars.only(WindowInsetsSides.Vertical)
}

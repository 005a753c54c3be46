/*
 * Captures the arguments of one composable call so it can run later as a (Composer, Int) function,
 * forwarding all of them to PagingUtils.modifiedContent.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class ModifiedContentLambda2(
    val content: () -> Unit,
    val modifier: Modifier,
    val enabled: Boolean,
    val colors: ContentColors,
    val typography: ContentTypography,
    val shapes: ContentShapes,
    val dimens: ComposeTypography,
    val elevation: ComposeColors,
    val changed: Int,
    val defaults: Int
) : (Composer, Int) -> Unit {

    override operator fun invoke(composer: Composer, changedFlags: Int) {
        // The changedFlags argument is not used; the stored changed value with bit 0 set goes
        // through updateChangedFlags instead.
        PagingUtils.modifiedContent(
            content,
            modifier,
            enabled,
            colors,
            typography,
            shapes,
            dimens,
            elevation,
            composer,
            RecomposeFlags.updateChangedFlags(changed or 1),
            defaults
        );
    }
}

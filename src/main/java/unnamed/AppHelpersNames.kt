// The widgets that AppHelpers' account composables (the settings rows and the account menu) call, under the names
// it gives them.
package unnamed

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.key.onKeyEvent

typealias TextFunctions = Texts

object DividerFunctions {
    /** A horizontal line of [thickness] dp in [color]. */
    @JvmStatic fun horizontalDivider(thickness: Float, changed: Int, defaults: Int, color: Long, composer: Composer, modifier: Modifier?) =
        ScreenComposeCalls.divider(modifier, color, thickness, composer)
}

object ButtonFunctions {
    /** Material's text button in [shape] with [content]. */
    @JvmStatic fun textButton(
        onClick: Function0<*>, modifier: Modifier, enabled: Boolean, interaction: Any?, elevation: Any?, shape: Shape,
        content: Function3<*, *, *, *>, composer: Composer, changed: Int, defaults: Int
    ) = AppUtilsComposeCalls.textButton(onClick, modifier, shape, content, composer)

    /** [focus] on the field, and its key events to [onKey] (true: handled). */
    @JvmStatic fun keyboardNavigation(focus: FocusRequesterHandle, onKey: Function1<Any?, Any?>): Modifier =
        FocusModifiers.focusRequester(Modifier, focus).onKeyEvent { onKey(it) as Boolean }
}

/** A shape whose corners are rounded by [percent] of its shorter side. */
fun Paddings.fromPercent(percent: Int): Shape = RoundedCornerShape(percent)

/** A settings row's label: the string [titleRes] in the body style. */
class RowLabel(private val titleRes: Int) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?) {
        val c = composer as Composer
        if (((changed as Int) and 17) == 16 && c.skipping) {
            c.skipToGroupEnd()
            return
        }
        Texts.text(
            ResourceResolversKt.stringResource(c, titleRes), Modifier, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0,
            TextStyles.DEFAULT.body, c, 0, 0, 0
        )
    }
}

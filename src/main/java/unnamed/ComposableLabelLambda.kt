/*
 * Composable content for a labelled clickable element. When none of its inputs changed and the
 * composer is skipping, it reuses the previous group. Otherwise it gathers theme colors, remembers
 * a click lambda for the action and wraps the label as content. It then passes these, with the
 * theme shape and ButtonStyle padding, to PagingUtils.render.
 */
package unnamed

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

class ComposableLabelLambda(val color: Long, val action: ClickTarget, val label: String) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(o: Any?, o1: Any?): Any? {
        val composer = o as Composer
        // The low two bits of the second argument decide skipping. For example, a value of 6 gives
        // 6 and 3 = 2, so the group is skipped while the composer is skipping.
        if (((o1 as Number).toInt() and 3) == 2 && (composer as ComposerState).isSkipping()) {
            (composer as ComposerState).skipGroup()
        } else {
            /* colors */
            val i: Long = ColorValue.defaultColor
            val a1 = ThemeLocals.colors
            val state = composer as ComposerState
            val onSurface = (state.consume(a1) as ThemeColors).onSurface()
            val contentColor = (state.consume(ContentColorHolder.local) as ColorValue).value
            if ((state.consume(a1) as ThemeColors).isLight()) {
                ContextHelperKt.resolveColor(contentColor)
            } else {
                ContextHelperKt.resolveColor(contentColor)
            }
            // The faded color is onSurface at 0.38 alpha.
            val b = ColorValue.withAlpha(0.38f, onSurface)

            // Four colors travel as one value, in order: the default color, the given color, the
            // default again, then the faded onSurface.
            val list2: LongQuadruple = LongQuadruple(i, color, i, b)

            /* click handler, remembered per action */
            val target = this.action
            val changed = state.changed(target)
            var remembered = state.rememberedValue()
            // The click lambda is rebuilt only when the action changed or nothing was remembered
            // in this slot yet. Recompositions with the same action therefore reuse one instance.
            if (changed || remembered === RememberMarker.empty) {
                remembered = ClickLambda(target, 1)
                state.updateRememberedValue(remembered)
            }
            val function = remembered as Function0<*>
            val content = ComposableLambdas.remember(-929149933, TextContentLambda(this.label, 1), state)

            val shape = (state.consume(ShapesLocal.local) as ShapeSet).shape
            val a4 = ButtonStyle.padding

            // Passes an empty modifier, true, null, the theme shape, the colors, the padding and
            // the label content. The composer and the two trailing integers follow.
            PagingUtils.render(function, ModifierRoot.empty, true, null, shape, list2, a4, content, state, 805306368, 0)
        }
        // Unit is returned on both paths, because Function2 has to produce a value.
        return Unit
    }
}

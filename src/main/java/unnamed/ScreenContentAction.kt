/*
 * Two-argument composable callback. It takes the composer from its first argument and forwards
 * every stored value to EmptyArrays.ScreenContent.
 */
package unnamed

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class ScreenContentAction(
    private val content: Function0<Unit>,
    private val style: ScreenModel,
    private val enabled: Boolean,
    private val interactionSource: kjc,
    private val startPadding: Long,
    private val endPadding: Long,
    private val elevation: Float,
    private val shape: SubscriptionHolder,
    private val colors: sm2,
    private val flags: Int
) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {
    override fun invoke(p0: Any?, p1: Any?) {
        val composer = p0 as ComposerScope
        (p1 as Number).toInt()
        // The changed value is b73.U applied to flags with its lowest bit set.
        val changed = b73.U(flags or 1)
        EmptyArrays.ScreenContent(content, style, this.enabled, interactionSource, startPadding, endPadding, elevation, shape, this.colors, composer, changed)
    }
}

/*
 * Function object that, when invoked with a Composer, calls ProfileAndSearchUtils.ColoredLabel
 * with the component, modifier, config, three Long values and size captured at construction.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class ComposableWrapperLambda(
    @JvmField val component: LabelComponent,
    @JvmField val modifier: Modifier,
    @JvmField val config: LabelConfig,
    @JvmField val valueA: Long,
    @JvmField val valueB: Long,
    @JvmField val valueC: Long,
    @JvmField val sizeValue: Float,
    @JvmField val changed: Int
) : Lambda<Unit>(2), kotlin.jvm.functions.Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, flags: Int) {
        // The incoming flags are not used; only changed, with its lowest bit set, goes through
        // updateChangedFlags to ColoredLabel.
        val updatedFlags = ComposeFlags.updateChangedFlags(changed or 1)
        ProfileAndSearchUtils.ColoredLabel(component, modifier, config, valueA, valueB, valueC, sizeValue, composer, updatedFlags)
    }
}

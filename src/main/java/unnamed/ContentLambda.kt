/*
 * A two-argument Compose content lambda. It calls ContextUtil.render with its captured values,
 * sets the lowest bit of changed, and ignores its Int argument.
 */
package unnamed

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class ContentLambda(val strokeWidth: Float, val changed: Int, val defaultFlags: Int, val timeMillis: Long, val modifier: Modifier2) : Lambda<Unit>(2), Function2<ComposeContext, Int, Unit> {

    override fun invoke(composable: ComposeContext, mCurrentValueMillis: Int) {
        ContextUtil.render(strokeWidth, RecomposeFlags.updateChangedFlags(changed or 1), defaultFlags, timeMillis, composable, modifier)
    }

}

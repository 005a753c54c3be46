package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density

/** The text-field magnifier's size callback (kind 0) of an older Compose; its body is lost. */
class DensityLambda(@JvmField val density: Density, @JvmField val size: MutableState<*>, @JvmField val kind: Int) : (Any?) -> Unit {
    override fun invoke(arg: Any?): Unit = throw NotImplementedError("lost: DensityLambda kind $kind (the text-field magnifier's size)")
}

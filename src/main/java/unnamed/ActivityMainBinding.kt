package unnamed

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * The views of activity_main that MainActivity looks up, in the order its layout lists them: the
 * bottom container, the download toasts' Compose host, the main screens' container, the blank
 * space under the mini player, the player's sliding view, the coordinator (also the root) and the
 * upgrade tariff plate with its timer.
 */
class ActivityMainBinding(
    @JvmField val root: View,
    @JvmField val bottomFragmentContainer: View,
    @JvmField val downloadToastsHost: View,
    @JvmField val mainFragmentContainer: View,
    @JvmField val miniPlayerBlankSpace: View,
    @JvmField val playerDragView: View,
    @JvmField val mainCoordinator: View,
    @JvmField val upgradeTariffPlate: View,
    @JvmField val upgradeTariffPlateTimer: View
) : BindingHolder {
    override fun getRoot(): View = root

    /** The upgrade tariff plate, as the upgrade timer names it. */
    val timerPlate: View get() = upgradeTariffPlate
}

/** The upgrade tariff plate of the activity's binding, which the upgrade timer holds as a [BindingHolder]. */
val BindingHolder.timerPlate: View? get() = (this as? ActivityMainBinding)?.upgradeTariffPlate

package unnamed

import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * The views of fragment_upgrade_tariff_paywall that UpgradeTariffPaywallFragment binds: the close
 * button, the old day price, the subscribe button, the discount text and the timer.
 */
class FragmentUpgradeTariffPaywallBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val iconProBannerClose: ImageButton,
    @JvmField val textPriceForDay: TextView,
    @JvmField val buttonSubcribe: LinearLayout,
    @JvmField val textBenefitAdvDiscount: TextView,
    @JvmField val timer: TextView,
) : ViewBinding {
    override fun getRoot(): View = root
}

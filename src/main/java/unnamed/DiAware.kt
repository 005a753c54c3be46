package unnamed

import androidx.fragment.app.Fragment
import org.kodein.di.DI

/** Kodein's DIAware under the name that the fragments and DI look-ups give it. */
typealias DiAware = org.kodein.di.DIAware

/** DiLocator under the name that UpgradeTariffPaywallFragment gives it. */
typealias DiLookup = DiLocator

/** The container closest to [fragment]: its DIAware parent's, else the activity's. */
fun DiLocator.forFragment(fragment: Fragment): Lazy<DI> = closest(fragment)

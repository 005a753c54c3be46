/*
 * Declares an empty class fixing AbstractTask's type argument to UpgradeTariffTimer.
 */
package fenbenor.me

import unnamed.AbstractTask
import fenbenor.me.features.upgradeTariffTimer.UpgradeTariffTimer

class MainActivityUpgradeTariffTimerTypeToken : AbstractTask<UpgradeTariffTimer>()

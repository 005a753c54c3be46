/*
 * Declares an empty class fixing AbstractTask's type argument to PremiumStatusManager.
 */
package fenbenor.me

import unnamed.AbstractTask
import unnamed.PremiumStatusManager

class MainActivityPremiumStatusManagerTypeToken : AbstractTask<PremiumStatusManager>()

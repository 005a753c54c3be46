/*
 * Declares an empty class fixing AbstractTask's type argument to PendingAction.
 */
package fenbenor.me

import unnamed.AbstractTask
import unnamed.PendingAction

class MainActivityPendingActionTypeToken : AbstractTask<PendingAction>()

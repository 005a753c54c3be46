/*
 * Declares an empty class fixing AbstractTask's type argument to SuspendOwner.
 */
package fenbenor.me

import unnamed.AbstractTask
import unnamed.SuspendOwner

class MainActivitySuspendOwnerTypeToken : AbstractTask<SuspendOwner>()

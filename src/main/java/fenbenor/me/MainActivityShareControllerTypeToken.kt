/*
 * Declares an empty class fixing AbstractTask's type argument to ShareController.
 */
package fenbenor.me

import unnamed.AbstractTask
import unnamed.ShareController

class MainActivityShareControllerTypeToken : AbstractTask<ShareController>()

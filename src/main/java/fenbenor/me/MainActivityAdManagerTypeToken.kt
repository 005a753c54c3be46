/*
 * Declares an empty class fixing AbstractTask's type argument to AdManager.
 */
package fenbenor.me

import unnamed.AbstractTask
import unnamed.AdManager

class MainActivityAdManagerTypeToken : AbstractTask<AdManager>()

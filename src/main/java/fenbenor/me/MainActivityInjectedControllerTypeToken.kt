/*
 * Declares an empty class fixing AbstractTask's type argument to InjectedController.
 */
package fenbenor.me

import unnamed.AbstractTask
import unnamed.InjectedController

class MainActivityInjectedControllerTypeToken : AbstractTask<InjectedController>()

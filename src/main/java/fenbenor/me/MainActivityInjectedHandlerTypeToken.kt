/*
 * Declares an empty class fixing AbstractTask's type argument to InjectedHandler.
 */
package fenbenor.me

import unnamed.AbstractTask
import unnamed.InjectedHandler

class MainActivityInjectedHandlerTypeToken : AbstractTask<InjectedHandler>()

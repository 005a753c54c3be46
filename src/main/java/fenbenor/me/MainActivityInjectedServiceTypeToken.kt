/*
 * Declares an empty class fixing AbstractTask's type argument to InjectedService.
 */
package fenbenor.me

import unnamed.AbstractTask
import unnamed.InjectedService

class MainActivityInjectedServiceTypeToken : AbstractTask<InjectedService>()

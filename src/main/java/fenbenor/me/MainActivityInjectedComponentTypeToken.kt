/*
 * Declares an empty class fixing AbstractTask's type argument to InjectedComponent.
 */
package fenbenor.me

import unnamed.AbstractTask
import unnamed.InjectedComponent

class MainActivityInjectedComponentTypeToken : AbstractTask<InjectedComponent>()

/*
 * Subclass fixes a function from View to Unit as TypeCapture's type argument.
 */
package unnamed

import android.view.View

class ActionTypeToken: TypeCapture<Function1<View, Unit>>()

/*
 * Declares an njf subclass typed to View, whose Int constructor ignores its argument.
 */
package unnamed

import android.view.View

class ViewFactory() : njf<View>() {
    constructor(i: Int) : this()
}

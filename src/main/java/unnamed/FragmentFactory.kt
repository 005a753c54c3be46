/*
 * Declares an njf subclass typed to Fragment, whose Int constructor ignores its argument.
 */
package unnamed

import androidx.fragment.app.Fragment

class FragmentFactory() : njf<Fragment>() {
    constructor(i: Int) : this()
}

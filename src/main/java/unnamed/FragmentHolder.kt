/*
 * Binds TypeHolder to Fragment; the Int-taking constructor ignores its argument.
 */
package unnamed

import androidx.fragment.app.Fragment

class FragmentHolder() : TypeHolder<Fragment>() {
    constructor(i: Int) : this()
}

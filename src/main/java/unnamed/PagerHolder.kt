/*
 * Declares an njf subclass typed to ViewModel, with no members of its own.
 */
package unnamed

import androidx.lifecycle.ViewModel

class PagerHolder : njf<ViewModel>()

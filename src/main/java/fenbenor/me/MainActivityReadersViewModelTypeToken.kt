/*
 * Declares an empty class fixing AbstractTask's type argument to ReadersViewModel.
 */
package fenbenor.me

import unnamed.AbstractTask
import unnamed.ReadersViewModel

class MainActivityReadersViewModelTypeToken : AbstractTask<ReadersViewModel>()

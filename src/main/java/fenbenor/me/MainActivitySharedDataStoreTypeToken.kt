/*
 * Declares an empty class fixing AbstractTask's type argument to SharedDataStore.
 */
package fenbenor.me

import unnamed.AbstractTask
import unnamed.SharedDataStore

class MainActivitySharedDataStoreTypeToken : AbstractTask<SharedDataStore>()

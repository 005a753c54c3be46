/*
 * Declares an empty class fixing AbstractTask's type argument to ConfigFetcher.
 */
package fenbenor.me

import unnamed.AbstractTask
import unnamed.ConfigFetcher

class MainActivityConfigFetcherTypeToken : AbstractTask<ConfigFetcher>()

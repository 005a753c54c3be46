/*
 * Subclasses TypeToken with SearchManager as its type argument, adding no members.
 */
package unnamed

import android.app.SearchManager

class SearchManagerKey : TypeToken<SearchManager>()

/*
 * Declares an empty class fixing AbstractTask's type argument to Catalog.
 */
package fenbenor.me

import unnamed.AbstractTask
import unnamed.Catalog

class MainActivityCatalogTypeToken : AbstractTask<Catalog>()

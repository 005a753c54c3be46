package unnamed

import android.view.View

/** Kind 25: the catalog's shelves, their covers' cache and the list they are shown in. */
interface ShelvesController {
    val coverRepository: Lazy<*>
    val shelvesAdapter: ShelvesAdapter?
    val binding: ShelvesBinding?
    val initialScrollDone: Boolean
    var initialScrollScheduled: Boolean
}

/** Kind 25's view binding: the shelves' list. */
interface ShelvesBinding {
    val recycler: View
}

/** Kind 25's cache of covers by id. */
interface CoverRepository {
    val coversById: Map<String, Any?>
}

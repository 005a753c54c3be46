package unnamed

import fenbenor.me.entities.Cover

/*
 * Another version's cover screen, whose onCoverChanges SearchActionFunction binds: it posts the
 * changed cover to the screens' shared model and keeps it in its cover cache. Nothing in the tree
 * implements it.
 */
interface CoverEditor {
    fun sharedViewModel(): CoverSharedModel

    /** The screen's cover cache (a CoverCache), made on first use. */
    val coverCache: Lazy<Any?>
}

/** The model the cover screens share: the cover picked last. */
interface CoverSharedModel {
    val selectedCover: MediaConnection.PostedValue<Cover?>
}

/** Covers by id, as last changed, so that a screen shows a cover's newest state. */
class CoverCache {
    val covers = HashMap<String?, Cover>()
}

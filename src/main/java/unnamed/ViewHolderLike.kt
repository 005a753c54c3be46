package unnamed

/** The view whose attach listener the composition disposer removes. */
typealias ViewHolderLike = android.view.View

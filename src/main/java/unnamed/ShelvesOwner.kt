package unnamed

/** What makes the shelves' rows of covers (ShelvesAdapter's first argument). */
typealias ShelvesOwner = ShelfItemDelegate

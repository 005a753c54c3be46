package unnamed

/**
 * Marks the activity that hosts the main screens (catalog, cover, reader) in its fragment
 * containers. MainActivity is the one host; no member is called through this type.
 */
interface MainScreenHost

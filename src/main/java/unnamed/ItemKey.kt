package unnamed

/**
 * A path that names a group of the composition's slot table (Compose's source-information group
 * path, which the library keeps internal); IndexedKey is the path of a group's child by its index.
 */
abstract class ItemKey

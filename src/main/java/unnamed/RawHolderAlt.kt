/*
 * Empty subclass giving TypeToken the fixed type argument Any.
 */
package unnamed

class RawHolderAlt : TypeToken<Any>() {}

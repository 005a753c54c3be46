/*
 * Declares an empty TypeHolder subclass whose type argument is Any.
 */
package unnamed

class PlaceholderTypeHolderA : TypeHolder<Any>()

/*
 * Declares an adapter type that adds nothing to TypeHolder over Any.
 */
package unnamed

class CoverGridAdapter : TypeHolder<Any>()

/*
 * Declares an adapter type that adds nothing to TypeHolder over Any.
 */
package unnamed

class CoverItemAdapter : TypeHolder<Any>()

/*
 * Declares a concrete adapter over untyped items, adding nothing to BaseAdapter2.
 */
package unnamed

class RawHolder : BaseAdapter2<Any>()

/*
 * Adapter over untyped items with no members of its own.
 */
package unnamed

class SimpleHolder : BaseAdapter<Any>()

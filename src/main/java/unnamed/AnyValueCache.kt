/*
 * A BaseAdapter typed to Any that adds no members of its own.
 */
package unnamed

class AnyValueCache : BaseAdapter<Any>()

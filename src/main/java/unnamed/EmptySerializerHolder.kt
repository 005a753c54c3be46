/*
 * Adds nothing to BaseAdapter; all behaviour is inherited for nullable values.
 */
package unnamed

class EmptySerializerHolder : BaseAdapter<Any?>()

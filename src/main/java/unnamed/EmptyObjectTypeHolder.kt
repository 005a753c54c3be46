/*
 * A BaseAdapter over nullable values that declares no members of its own.
 */
package unnamed

class EmptyObjectTypeHolder : BaseAdapter<Any?>()

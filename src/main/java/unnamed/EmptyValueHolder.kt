/*
 * Declares EmptyValueHolder as a BaseAdapter over Any, adding no members of its own.
 */
package unnamed

class EmptyValueHolder : BaseAdapter<Any>()

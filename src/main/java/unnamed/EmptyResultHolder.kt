/*
 * Declares EmptyResultHolder as a BaseAdapter over Any, adding no members of its own.
 */
package unnamed

class EmptyResultHolder : BaseAdapter<Any>()

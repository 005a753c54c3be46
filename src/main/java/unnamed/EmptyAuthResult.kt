/*
 * Subclasses BaseAdapter with type argument Any and adds no members.
 */
package unnamed

class EmptyAuthResult : BaseAdapter<Any>()

/*
 * Empty BaseAdapter subclass that fixes its type argument to Any.
 */
package unnamed

class ObjectTypeTokenE : BaseAdapter<Any>()

/*
 * Fixes the type parameter of BaseAdapter2 to Any and adds no members.
 */
package unnamed

class ObjectJob : BaseAdapter2<Any>()

/*
 * Specializes BaseAdapter2 to Any and adds no members of its own.
 */
package unnamed

public class ObjectLoadTask : BaseAdapter2<Any>()

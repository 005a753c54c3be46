/*
 * Specializes BaseAdapter2 to nullable Any and adds no members of its own.
 */
package unnamed

public class UntypedLoadTask : BaseAdapter2<Any?>()

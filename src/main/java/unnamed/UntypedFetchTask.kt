/*
 * Specializes BaseAdapter2 to nullable Any and adds no members of its own.
 */
package unnamed

public class UntypedFetchTask : BaseAdapter2<Any?>()

/*
 * Adds nothing to BaseAdapter2 beyond fixing its type argument to Any.
 */
package unnamed

internal class EmptyTaskG : BaseAdapter2<Any>()

/*
 * Adds nothing to BaseAdapter2 beyond fixing its type argument to Any.
 */
package unnamed

internal class EmptyTaskC : BaseAdapter2<Any>()

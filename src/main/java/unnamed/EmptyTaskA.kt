/*
 * Adds nothing to BaseAdapter2 beyond fixing its type argument to Nothing.
 */
package unnamed

internal class EmptyTaskA : BaseAdapter2<Nothing>()

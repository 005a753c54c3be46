/*
 * Adds nothing to BaseAdapter2 beyond fixing its type argument to Nothing.
 */
package unnamed

internal class EmptyTaskF : BaseAdapter2<Nothing>()

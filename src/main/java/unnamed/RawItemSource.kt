/*
 * A task over nullable values, adding no members to AbstractTask.
 */
package unnamed

class RawItemSource : AbstractTask<Any?>()

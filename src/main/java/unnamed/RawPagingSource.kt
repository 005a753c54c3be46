/*
 * Declares a task over Any? that inherits everything from AbstractTask unchanged.
 */
package unnamed

class RawPagingSource : AbstractTask<Any?>()

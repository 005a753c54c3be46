/*
 * Declares a task over Any values, adding nothing to AbstractTask.
 */
package unnamed

class AnyItemPagingSource : AbstractTask<Any>()

/*
 * A task typed on Any whose behaviour is entirely inherited from AbstractTask.
 */
package unnamed

class ValuePagingSource : AbstractTask<Any>()

/*
 * A task subclass typed on Any, with all behaviour coming from AbstractTask.
 */
package unnamed

class AnyValueSource : AbstractTask<Any>()

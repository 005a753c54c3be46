/*
 * Declares a concrete subclass of AbstractTask typed on Any, with no body.
 */
package unnamed

class ObjectHolder : AbstractTask<Any>()

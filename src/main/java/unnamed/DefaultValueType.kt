/*
 * Declares a concrete subclass of AbstractTask typed to Any, with no body.
 */
package unnamed

class DefaultValueType : AbstractTask<Any>()

/*
 * An empty subclass that binds GenericTypeHolder's type parameter to Any.
 */
package unnamed

class ResultHolderG : GenericTypeHolder<Any>()

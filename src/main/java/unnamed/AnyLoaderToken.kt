/*
 * Subclass fixes nullable Any as the type argument of TypeCapture.
 */
package unnamed

class AnyLoaderToken: TypeCapture<Any?>()

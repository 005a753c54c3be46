/*
 * Binds Any as the type argument of TypeCapture and declares no members of its own.
 */
package unnamed

class ObjectFactory1 : TypeCapture<Any>()

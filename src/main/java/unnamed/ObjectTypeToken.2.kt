/*
 * Declares another empty TypeCapture subclass, also with its type argument fixed to Any.
 */
package unnamed

class ObjectTypeToken : TypeCapture<Any>()

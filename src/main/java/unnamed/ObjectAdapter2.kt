/*
 * Subclasses GenericTypeCapture with Any as its type argument.
 */
package unnamed

class ObjectAdapter2 : GenericTypeCapture<Any>()

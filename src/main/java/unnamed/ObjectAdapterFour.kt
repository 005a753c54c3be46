/*
 * Subclasses GenericTypeCapture with Any as its type argument.
 */
package unnamed

class ObjectAdapterFour : GenericTypeCapture<Any>()

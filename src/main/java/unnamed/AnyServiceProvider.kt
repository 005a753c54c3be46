/*
 * Subclasses TypeCapture with Any as its type argument, fixed at declaration.
 */
package unnamed

class AnyServiceProvider : TypeCapture<Any>()

/*
 * Subclasses TypeCapture with Any as its type argument and adds no members.
 */
package unnamed

class ObjectQueueHolder2 : TypeCapture<Any>()

/*
 * Captures the type Any through TypeCapture, adding no members.
 */
package unnamed

class ObjectNode : TypeCapture<Any>()

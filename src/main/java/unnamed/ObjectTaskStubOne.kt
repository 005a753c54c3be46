/*
 * Empty subclass that fixes TypeCarrier's type argument to Any? and adds nothing.
 */
package unnamed

class ObjectTaskStubOne : TypeCarrier<Any?>()

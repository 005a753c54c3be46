/*
 * Empty subclass of TypeCarrier fixed to Any, declaring no members.
 */
package unnamed

class ObjectTokenEntry : TypeCarrier<Any>()

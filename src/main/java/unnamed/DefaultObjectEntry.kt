/*
 * Empty subclass of TypeCarrier fixed to Any, declaring no members.
 */
package unnamed

class DefaultObjectEntry : TypeCarrier<Any>()

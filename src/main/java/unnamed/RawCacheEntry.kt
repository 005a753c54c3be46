/*
 * Empty subclass of TypeCarrier fixed to Any, declaring no members.
 */
package unnamed

class RawCacheEntry : TypeCarrier<Any>()

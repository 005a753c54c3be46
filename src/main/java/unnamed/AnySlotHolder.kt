/*
 * Concrete njf subclass typed to Any, with no members of its own.
 */
package unnamed

class AnySlotHolder : njf<Any>()

/*
 * Declares a subclass of njf with type argument Any and no members.
 */
package unnamed

class PlainObjectHolderC : njf<Any>()

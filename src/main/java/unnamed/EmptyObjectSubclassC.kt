/*
 * Declares a concrete njf subclass over Any that adds no members.
 */
package unnamed

class EmptyObjectSubclassC : njf<Any>()

/*
 * Empty njf subclass with non-null type argument Any, adding no members.
 */
package unnamed

class PendingResult : njf<Any>()

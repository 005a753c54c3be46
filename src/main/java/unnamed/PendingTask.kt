/*
 * Empty njf subclass with type argument Any?, adding no members.
 */
package unnamed

class PendingTask : njf<Any?>()

/*
 * Declares an njf subclass typed to nullable Any, with no members of its own.
 */
package unnamed

class EmptyObjectProvider : njf<Any?>()

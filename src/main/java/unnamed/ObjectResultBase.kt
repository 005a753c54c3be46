/*
 * Fixes njf to an Any type argument and adds no members.
 */
package unnamed

class ObjectResultBase : njf<Any>()

/*
 * Another member-free njf subclass that uses Any as its type argument.
 */
package unnamed

class ObjectTypeTokenE2 : njf<Any>()

/*
 * Subclasses TypeReference with Any as its type argument, adding no members.
 */
package unnamed

class DefaultObjectHolder2 : TypeReference<Any>()

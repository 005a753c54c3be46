/*
 * Subclasses TypeToken with Any as its type argument, adding no members.
 */
package unnamed

class ObjectKeyB : TypeToken<Any>()

/*
 * Subclasses TypeToken with Any as its type argument, adding no members.
 */
package unnamed

class ObjectKeyAlt : TypeToken<Any>()

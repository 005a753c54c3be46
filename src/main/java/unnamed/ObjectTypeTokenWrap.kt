/*
 * Subclasses TypeToken with nullable Any as its type argument.
 */
package unnamed

class ObjectTypeTokenWrap : TypeToken<Any?>()

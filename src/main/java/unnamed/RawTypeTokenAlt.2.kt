/*
 * Subclasses TypeToken with nullable Any as its type argument.
 */
package unnamed

class RawTypeTokenAlt : TypeToken<Any?>()

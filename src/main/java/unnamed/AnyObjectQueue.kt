/*
 * Subclasses TypeToken with the nullable Any type argument and adds nothing.
 */
package unnamed

class AnyObjectQueue : TypeToken<Any?>()

/*
 * Subclasses TypeToken with Unit as its type argument and adds nothing.
 */
package unnamed

class DefaultValueProvider : TypeToken<Unit>()

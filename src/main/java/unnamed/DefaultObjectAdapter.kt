/*
 * Subclasses TypeToken with the type argument Any and adds no behavior.
 */
package unnamed

class DefaultObjectAdapter: TypeToken<Any>()

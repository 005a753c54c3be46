/*
 * Declares AnyJsonAdapter as a TypeHolder subclass fixed to Any, with no members.
 */
package unnamed

class AnyJsonAdapter : TypeHolder<Any>()

/*
 * Declares another internal TypeHolder subclass fixed to Any, with no members.
 */
package unnamed

internal class AnyValueAdapter : TypeHolder<Any>()

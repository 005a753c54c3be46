/*
 * Declares a concrete AbstractTask subclass over nullable Any that adds no members.
 */
package unnamed

class RawEntryBase : AbstractTask<Any?>()

/*
 * Declares a concrete AbstractTask subclass over String that adds no members.
 */
package unnamed

class StringEntryBase : AbstractTask<String>()

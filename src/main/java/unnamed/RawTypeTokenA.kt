/*
 * A TypeToken subclass fixed to the nullable type Any?, with no members of its own.
 */
package unnamed

class RawTypeTokenA : TypeToken<Any?>()

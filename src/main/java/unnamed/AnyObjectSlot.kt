/*
 * An empty TypeToken subclass fixed to the nullable Any type argument.
 */
package unnamed

class AnyObjectSlot : TypeToken<Any?>()

/*
 * Adds nothing to TypeHolder; only fixes its type argument to Any?.
 */
package unnamed

class ObjectDeserializer : TypeHolder<Any?>()

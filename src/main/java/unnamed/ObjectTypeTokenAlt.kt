/*
 * Subclasses AbstractTask with the nullable type argument Any?.
 */
package unnamed

class ObjectTypeTokenAlt : AbstractTask<Any?>()

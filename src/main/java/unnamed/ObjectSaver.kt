/*
 * TypeToken subclass whose type argument is fixed to Any.
 */
package unnamed

class ObjectSaver : TypeToken<Any>()

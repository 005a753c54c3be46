/*
 * Captures Any as the TypeToken type argument by subclassing it.
 */
package unnamed

class ObjectTypeAdapter2 : TypeToken<Any>()

/*
 * Declares a further TypeToken subclass, again capturing Any as its type.
 */
package unnamed

class ObjectTaskAdapterC : TypeToken<Any>()

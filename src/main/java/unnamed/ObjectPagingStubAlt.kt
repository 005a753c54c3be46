/*
 * TypeToken subclass whose recorded generic superclass argument is Any.
 */
package unnamed

class ObjectPagingStubAlt : TypeToken<Any>() {}

/*
 * TypeReference subclass with Any as type argument and no body.
 */
package unnamed

class ObjectAdapterD : TypeReference<Any>()

/*
 * TypeReference subclass capturing Any as its type argument, adding nothing else.
 */
package unnamed

class ObjectAdapterC : TypeReference<Any>()

/*
 * TypeReference subclass that fixes Any as its type argument, without members.
 */
package unnamed

class ObjectAdapterE : TypeReference<Any>()

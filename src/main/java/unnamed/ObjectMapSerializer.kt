/*
 * Declares an empty subclass of TypeToken over Any, adding no members.
 */
package unnamed

class ObjectMapSerializer : TypeToken<Any>() {
}

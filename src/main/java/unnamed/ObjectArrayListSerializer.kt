/*
 * Declares an empty subclass of TypeToken over Any, adding no members.
 */
package unnamed

class ObjectArrayListSerializer : TypeToken<Any>() {
}

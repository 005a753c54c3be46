/*
 * Empty subclass of njf with non-null type argument Any, adding no members.
 */
package unnamed

class TypedNoArgsHolder : njf<Any>() {
}

/*
 * Subclasses njf with Any as its type argument and adds nothing.
 */
package unnamed

class EmptyObjectType : njf<Any>() {
}

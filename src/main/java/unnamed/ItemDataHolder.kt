/*
 * Declares an Adapter subclass over Any that adds no members.
 */
package unnamed

class ItemDataHolder : Adapter<Any>()

/*
 * Declares a TypeToken over Any, with the argument kept in superclass metadata.
 */
package unnamed

class ObjectHolderAlt : TypeToken<Any>() {}

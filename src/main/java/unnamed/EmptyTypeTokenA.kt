/*
 * Declares a TypeToken subclass for Any with no members of its own.
 */
package unnamed

class EmptyTypeTokenA : TypeToken<Any>()

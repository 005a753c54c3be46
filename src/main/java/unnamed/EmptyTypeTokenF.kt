/*
 * Declares a TypeToken subclass for Any with no members of its own.
 */
package unnamed

class EmptyTypeTokenF : TypeToken<Any>()

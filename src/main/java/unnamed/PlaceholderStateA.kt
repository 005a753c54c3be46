/*
 * Declares an njf subclass over Any with no members of its own.
 */
package unnamed

class PlaceholderStateA : njf<Any>()

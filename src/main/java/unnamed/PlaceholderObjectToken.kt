/*
 * A njf subclass with no members, whose type argument is Any.
 */
package unnamed

public class PlaceholderObjectToken : njf<Any>()

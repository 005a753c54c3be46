/*
 * Subclasses njf over Any and defines nothing of its own.
 */
package unnamed

public class PlaceholderRawToken : njf<Any>()

/*
 * Declares an empty subclass of njf with type argument Any.
 */
package unnamed

public class PlaceholderAnyToken : njf<Any>()

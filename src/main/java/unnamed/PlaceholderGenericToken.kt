/*
 * Adds no members and only fixes njf's type argument to Any.
 */
package unnamed

public class PlaceholderGenericToken : njf<Any>()

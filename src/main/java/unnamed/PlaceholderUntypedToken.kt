/*
 * An empty njf subclass, with Any supplied as its type argument.
 */
package unnamed

public class PlaceholderUntypedToken : njf<Any>()

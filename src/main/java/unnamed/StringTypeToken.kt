/*
 * Fixes njf's type argument to String through an empty public subclass.
 */
package unnamed

public class StringTypeToken() : njf<String>()

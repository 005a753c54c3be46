// Names of `unnamed` that the metadata and maths files use without a declaration.
package unnamed

/**
 * MinReference's owner: the class whose `min(II)I` the shared reference names, Java's Math (its static min of two
 * ints, which the reference's invoke computes too).
 */
typealias MathFunctions = java.lang.Math

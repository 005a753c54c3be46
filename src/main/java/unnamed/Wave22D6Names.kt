// Names of `unnamed` that the files of wave 22's part d6 use without a declaration (issue 5, wave 22).
package unnamed

/**
 * MinReference's owner: the class whose `min(II)I` the shared reference names, Java's Math (its static min of two
 * ints, which the reference's invoke computes too).
 */
typealias MathFunctions = java.lang.Math

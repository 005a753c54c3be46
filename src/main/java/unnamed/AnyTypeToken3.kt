/*
 * Subclasses TypeReference with Any as a fixed type argument, which stays recorded in the generic
 * superclass.
 */
package unnamed


class AnyTypeToken3 : TypeReference<Any>()

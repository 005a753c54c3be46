/*
 * Subclasses TypeReference with ConstructorResult as a fixed type argument, which stays recorded
 * in the generic superclass.
 */
package unnamed


class ListTypeToken : TypeReference<ConstructorResult>()

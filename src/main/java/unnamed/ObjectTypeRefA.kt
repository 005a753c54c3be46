/*
 * Subclasses TypeReference parameterized with Any, without adding any members.
 */
package unnamed


class ObjectTypeRefA : TypeReference<Any>()

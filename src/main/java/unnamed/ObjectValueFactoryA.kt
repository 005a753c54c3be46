/*
 * Declares an njf subtype typed to Any, adding no members.
 */
package unnamed

class ObjectValueFactoryA : njf<Any>()

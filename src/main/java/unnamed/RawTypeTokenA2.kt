/*
 * Member-free njf subclass parameterised with Any; its body is empty.
 */
package unnamed

class RawTypeTokenA2 : njf<Any>()

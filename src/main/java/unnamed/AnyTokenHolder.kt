/*
 * Fixes njf's type argument to Any and adds no behaviour.
 */
package unnamed

class AnyTokenHolder : njf<Any>()

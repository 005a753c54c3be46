/*
 * Concrete subclass that fixes njf's type argument to Any and adds nothing.
 */
package unnamed

class AnyCacheHolder : njf<Any>()

/*
 * Declares an empty concrete subclass of njf with type argument Any.
 */
package unnamed

class ServiceObjectProvider : njf<Any>()

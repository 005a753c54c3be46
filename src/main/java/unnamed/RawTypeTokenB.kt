/*
 * Declares nothing beyond extending njf with the type argument Any.
 */
package unnamed

class RawTypeTokenB : njf<Any>()

/*
 * Subclass of njf over Any, with no constructor arguments or members.
 */
package unnamed

class RawTypeTokenC : njf<Any>()

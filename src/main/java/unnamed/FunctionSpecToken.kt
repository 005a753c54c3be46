/*
 * Subclass of njf with type argument Any that adds no members.
 */
package unnamed

class FunctionSpecToken : njf<Any>()

/*
 * Subclass of njf over Any that adds no members.
 */
package unnamed

class ObjectFlowAdapter : njf<Any>()

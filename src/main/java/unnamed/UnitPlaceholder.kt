/*
 * An empty response type whose payload type is Any.
 */
package unnamed

class UnitPlaceholder : ZResponse<Any>()

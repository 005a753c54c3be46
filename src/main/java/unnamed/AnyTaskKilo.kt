/*
 * Declares an AbstractTask subtype over Any, with no added behavior.
 */
package unnamed

class AnyTaskKilo : AbstractTask<Any>()

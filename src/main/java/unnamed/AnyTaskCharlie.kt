/*
 * Declares an AbstractTask subtype over Any, with no added behavior.
 */
package unnamed

class AnyTaskCharlie : AbstractTask<Any>()

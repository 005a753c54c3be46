/*
 * njf specialised to Any; it declares no members or constructors.
 */
package unnamed

class AnyStateHolder : njf<Any>()

/*
 * Declares an njf subtype typed to InjectedController; the Int constructor ignores its argument.
 */
package unnamed

class InjectedControllerValueFactory() : njf<InjectedController>() {
    constructor(i: Int) : this()
}

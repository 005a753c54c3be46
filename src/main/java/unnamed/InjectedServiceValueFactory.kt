/*
 * Declares an njf subtype typed to InjectedService; the Int constructor ignores its argument.
 */
package unnamed

class InjectedServiceValueFactory() : njf<InjectedService>() {
    constructor(i: Int) : this()
}

/*
 * Declares an njf subtype typed to InjectedComponent; the Int constructor ignores its argument.
 */
package unnamed

class InjectedComponentValueFactory() : njf<InjectedComponent>() {
    constructor(i: Int) : this()
}

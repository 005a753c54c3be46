/*
 * Declares an njf subtype typed to CoverAbTestManager; the Int constructor ignores its argument.
 */
package unnamed

class CoverAbTestManagerValueFactory() : njf<CoverAbTestManager>() {
    constructor(i: Int) : this()
}

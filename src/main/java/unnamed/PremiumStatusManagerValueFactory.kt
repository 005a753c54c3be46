/*
 * Declares an njf subtype typed to PremiumStatusManager; the Int constructor ignores its argument.
 */
package unnamed

class PremiumStatusManagerValueFactory() : njf<PremiumStatusManager>() {
    constructor(i: Int) : this()
}

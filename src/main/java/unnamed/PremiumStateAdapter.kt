/*
 * Specializes njf for PremiumStatusState; both constructors call the same no-argument super
 * constructor.
 */
package unnamed

class PremiumStateAdapter : njf<PremiumStatusState> {
    constructor() : super()

    constructor(variant: Int) : super()
}

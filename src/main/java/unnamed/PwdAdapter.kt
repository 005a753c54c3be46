/*
 * Specializes njf for pwd; both constructors call the same no-argument super constructor.
 */
package unnamed

class PwdAdapter : njf<pwd> {
    constructor() : super()

    constructor(variant: Int) : super()
}

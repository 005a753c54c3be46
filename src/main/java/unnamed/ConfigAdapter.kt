/*
 * Specializes njf for ConfigPayload; both constructors call the same no-argument super
 * constructor.
 */
package unnamed

class ConfigAdapter : njf<ConfigPayload> {
    constructor() : super()

    constructor(variant: Int) : super()
}

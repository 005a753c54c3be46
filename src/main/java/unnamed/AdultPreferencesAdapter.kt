/*
 * Adapter for AdultPreferences; both constructors call the same base constructor.
 */
package unnamed

class AdultPreferencesAdapter : BaseAdapter2<AdultPreferences> {
    constructor() : super()

    constructor(ignored: Int) : super()
}

/*
 * Specializes BaseAdapter2 for AdultPreferences and adds a constructor that ignores its Int
 * argument.
 */
package unnamed

class AdultPreferencesItemHolder() : BaseAdapter2<AdultPreferences>() {

    @Suppress("UNUSED_PARAMETER")
    constructor(marker: Int) : this()
}

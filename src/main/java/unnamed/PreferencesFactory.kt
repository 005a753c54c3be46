/*
 * Declares an njf subclass typed to AppPreferences, whose Int constructor ignores its argument.
 */
package unnamed

class PreferencesFactory() : njf<AppPreferences>() {
    constructor(i: Int) : this()
}

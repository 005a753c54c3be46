/*
 * Subclasses GenericTypeCapture with AppPreferences as its type argument.
 */
package unnamed

class AppPreferencesAdapter : GenericTypeCapture<AppPreferences> {
    constructor() : super()

    constructor(variant: Int) : super()
}

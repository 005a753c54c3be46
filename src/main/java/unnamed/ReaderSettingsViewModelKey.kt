/*
 * Subclasses TypeToken for ReaderSettingsViewModel; the Int constructor ignores its argument and
 * delegates to the no-argument one.
 */
package unnamed

class ReaderSettingsViewModelKey() : TypeToken<ReaderSettingsViewModel>() {
    constructor(i: Int) : this()
}

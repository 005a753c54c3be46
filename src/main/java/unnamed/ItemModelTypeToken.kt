/*
 * Subclasses TypeReference with ReaderSettingsViewModel as its type argument; the Int constructor
 * ignores its argument and delegates to the no-argument one.
 */
package unnamed


class ItemModelTypeToken() : TypeReference<ReaderSettingsViewModel>() {

    constructor(variant: Int) : this()
}

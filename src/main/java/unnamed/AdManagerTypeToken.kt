/*
 * TypeToken subclass fixed to AdManager; the Int constructor argument is ignored.
 */
package unnamed

class AdManagerTypeToken() : TypeToken<AdManager>() {
    constructor(variant: Int) : this()
}

package unnamed

/**
 * Declares a TypeHolder of PremiumStatusManager; its Int constructor ignores the argument.
 */
class PlaceholderTypeHolderK() : TypeHolder<PremiumStatusManager>() {
    constructor(ignored: Int) : this()
}

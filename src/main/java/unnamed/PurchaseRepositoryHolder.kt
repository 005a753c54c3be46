package unnamed

class PurchaseRepositoryHolder() : TypeHolder<PurchaseRepository>() {
    /**
     * The flag is ignored; this matches the no-argument constructor exactly.
     */
    constructor(flag: Int) : this()
}

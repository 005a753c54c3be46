package unnamed

/**
 * Captures StoredValue? at runtime. The Int constructor argument is ignored.
 */
class BceSlot() : TypeToken<StoredValue?>() {
    constructor(i: Int) : this()
}

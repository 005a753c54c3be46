package unnamed

/** The search analytics events' checks on their counts and per-section viewed masks. */
object AnalyticsChecks {
    /** Every count, with its attribute name, must be zero or more. */
    fun requireNonNegative(values: Array<Pair<String, Long>>) {
        for ((name, value) in values) {
            require(value >= 0L) { "$name must not be negative" }
        }
    }

    /** A mask is optional; when present it must not be blank. */
    fun validateMask(name: String, mask: String?) {
        require(mask == null || mask.isNotBlank()) { "$name must not be blank" }
    }

    /** Adds a present mask under its attribute name. */
    fun putMask(attributes: MutableMap<String, String>, name: String, mask: String?) {
        if (mask != null) attributes[name] = mask
    }
}

package unnamed

/**
 * The first poll's age choices, in the order the poll shows them (a draft's ageIndex is a position
 * in [all], valid in 0 until 4). The id is the value stored as the user's "age_bin" property; the
 * last one, "18+ years", is the one that accepts adult content.
 */
enum class AgeBinOption(val id: String) {
    UNDER_14("under 14 years"),
    FROM_14_TO_15("14-15 years"),
    FROM_16_TO_17("16-17 years"),
    ADULT("18+ years");

    companion object {
        val all: List<AgeBinOption> = entries
    }
}

package unnamed

/** What hands a pending suggestion pick on: the tap itself, or the suggestion list once it settles. */
enum class PickSource { TAP, LIST }

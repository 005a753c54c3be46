package unnamed

/** Whether the search screen's banner may be shown to this identity, or the answer must wait. */
enum class BannerEvent { ELIGIBLE, INELIGIBLE, RETRY_LATER }

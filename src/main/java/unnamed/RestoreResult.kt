package unnamed

/** How a restore of the user's store purchases ended, as the billing paywall's footer reports it. */
enum class RestoreResult { SUCCESS, EMPTY, PARTIAL, DECLINED }

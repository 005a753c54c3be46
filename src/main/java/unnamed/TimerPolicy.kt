package unnamed

/** What the upgrade timer does for a tariff: nothing, run the timer plate, or take the plate away. */
enum class TimerPolicy { NO_ACTION, START_TIMER, REMOVE_PLATE }

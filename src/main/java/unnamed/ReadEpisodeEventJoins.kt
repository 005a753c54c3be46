package unnamed

/** ReadEpisodeEvent's keys for the episode's subtitle and its plus-modifier flag. */
val AnalyticsEvent3.subtitleKey: String get() = "subtitle"
val AnalyticsEvent3.plusModifierKey: String get() = "isPlusModifier"

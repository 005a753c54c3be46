package models

/* The reader's models, as the end-of-episode screen imports them from this package. */

/** A story of the catalog. */
typealias Story = unnamed.Story

/** One episode of a story. */
typealias Episode = unnamed.EpisodeInfo

/** A story's saved progress, which holds its ratings per episode. */
typealias StoryRating = unnamed.CoverSize

/** Where a story's saved progress (with its ratings) is read and turned into the profile's JSON. */
typealias RatingStorage = unnamed.BackUpUtil

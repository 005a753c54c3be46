package unnamed

// The app's own types as the merged lambda classes (ReferenceInvoker...) name them.

/** The preferences that keep the stories each user has read (getStoriesReadByUser's owner). */
typealias ReadStoriesPreferences = SharedDataStore

package unnamed

/** StoriesReadMigration's name for the read-stories preference references (DispatchFunctionReference's kinds 1, getStoriesReadByUser, and 2, resetStoriesReadByUser). */
typealias RegisterJobAction = DispatchFunctionReference

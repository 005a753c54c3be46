package unnamed

import fenbenor.me.core.presentation.ReaderResumeTarget
import fenbenor.me.offline.OfflineRepository

/** The reader's story load as StatefulSuspendLambda calls it: ReaderStoryLoader's (the downloaded copy first). */
suspend fun StoryLoader.Companion.load(repository: Any?, offline: OfflineRepository, storyTextId: String, target: ReaderResumeTarget): Any? =
    ReaderStoryLoader.load(repository as Stories, offline, storyTextId, target)

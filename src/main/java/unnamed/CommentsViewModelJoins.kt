package unnamed

import fenbenor.me.App
import kotlinx.coroutines.flow.Flow
import org.kodein.di.direct
import org.kodein.di.instance

/*
 * What another version's comments wait and story load (RetrySuspendLambda) reads on CommentsViewModel, under the
 * names the built story comments model gives the same things (StoryCommentsJoins).
 */

/** The comment count's updates, whose first value the wait returns. */
val CommentsViewModel.updates: Flow<Any?> get() = commentsState

/** The stories' repository of the container, that the story of the comments is loaded from. */
val CommentsViewModel.storyRepository: StoriesRepository get() = App.di.direct.instance()

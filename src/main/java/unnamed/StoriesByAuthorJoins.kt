package unnamed

import android.widget.TextView

/* What the author's stories screen (StoriesByAuthorFragment) binds, under the names that it gives them. */

/** fragment_stories_by_author's binding: the shared binding's CoordinatorLayout form. */
typealias FragmentStoriesByAuthorBinding = PlaybackControlsBinding

/** Its views, as that constructor keeps them. */
val PlaybackControlsBinding.appBar: Any? get() = extraRoot
val PlaybackControlsBinding.recyclerView: Any? get() = textRemainingTime
val PlaybackControlsBinding.messageRefresh: TextView get() = textListenNow

/** The app bar's state per screen, as the author's stories screen names it. */
typealias AppBarController = ToolbarStateHelper

/** The type capture (TypeReference) under the name that the DI factories give it. */
typealias SubscriptionActivity<T> = TypeReference<T>

/** The author view model's factory argument (the fragment and the author's name), as the DI binding takes it. */
typealias AuthorStories = StoriesByAuthorData

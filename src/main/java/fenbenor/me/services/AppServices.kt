package fenbenor.me.services

/** The session under the name the navigation code of another version gives it (its calls: unnamed/StoryNavigatorJoins.kt). */
typealias AppServices = AccountSession

/** The session under the name the coroutine blocks of IndexedCoroutineBlock give it. */
typealias Services = AccountSession

package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.yield
import kotlin.coroutines.Continuation

/**
 * StoryRouter's waiting job for a guest who asks for adult content: once the tap that started it is handled (the
 * router has stored the job), the sign-in banner is offered (showAuthBanner cancels and clears this job).
 */
@Suppress("UNUSED_PARAMETER")
class RouterTask(val router: StoryRouter, completion: Continuation<*>?, val variant: Int) : ScopeJob() {
    override suspend fun invoke(scope: CoroutineScope) {
        yield()
        router.showAuthBanner(PlaybackEvent.AUTH)
    }
}

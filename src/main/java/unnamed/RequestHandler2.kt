/*
 * Loads a local source by id or a remote one by queries and page and wraps the result in
 * OutcomeSuccess. An AppError becomes OutcomeFailure, and any other exception propagates.
 */
package unnamed

import fenbenor.me.core.AppError

class RequestHandler2 (
	val repository: SourceLoader,
) : DispatchRunnable(){
	suspend fun handle(state: SourceState): Outcome = try {
		OutcomeSuccess(
			when (state) {
				is LocalSourceState -> {
					repository.loadLocal(state.id)
				}
				is RemoteSourceState -> {
					repository.loadRemote(state.queries, state.page)
				}
			}
		)
	} catch (error: AppError) {
		OutcomeFailure(
			error
		)
	}
}

/*
 * Immutable value bundling an account, a request path and a request entity with the coroutine
 * continuation that waits on the call's outcome.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ApiRequest {
   public final String account;
   public final String path;
   public final RequestEntity entity;
   public final Continuation continuation;

	public ApiRequest(String account, String path, RequestEntity task, Continuation continuation) {
		this.account = account;
		this.path = path;
		this.entity = task;
		this.continuation = continuation;
	}
}

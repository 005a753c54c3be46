package fenbenor.me.services

/**
 * Another version's session service whose suspend refresh SearchActionFunction's kind 7 is bound to
 * (called with its continuation); the running one is unnamed.SessionService. Nothing implements it.
 */
interface SessionService {
    fun refresh(continuation: kotlin.coroutines.Continuation<*>): Any?
}

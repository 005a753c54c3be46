package unnamed

/**
 * Runs [retry] only while [generation] still belongs to the current user.
 */
suspend fun retryIfUserCurrent (

  generation : Long,

  retry : suspend ( ) -> Unit

) {

  // A stale generation logs the retry and drops it without running it.
  if ( !PUser.sessionGuard.isCurrent ( generation ) ) {

    Logger3
      .log (
        "PUser",
        "ignoring retry from stale user failure"
      )

    return
  }

  retry()
}

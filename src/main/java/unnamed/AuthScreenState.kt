package unnamed

/** The sign-in flow's entry as the dispatcher hands it to AuthFlowUi.AuthTopBarScaffold. */
typealias AuthScreenState = unnamed.authflow.AuthEntry

package app.spay

/** An action the user starts on a SPay screen, handed to the store like any Action (the parent of OnPerformPayOrderAction). */
abstract class UserAction : Action()

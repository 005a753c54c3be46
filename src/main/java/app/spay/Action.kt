package app.spay

/** An action handed to the SPay store (ActionStore.dispatch): the parent of StartBindingOTP, PerformPayOrderAction, DefaultHolder and the rest. */
abstract class Action

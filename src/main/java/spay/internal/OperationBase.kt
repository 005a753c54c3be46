package spay.internal

/** A SPay operation (the parent of EmptyOperation). */
abstract class OperationBase

package unnamed

/** The flow of a `flow { }` block (LambdaFlow), under the name that the merged code gives it. */
typealias BlockFlow = LambdaFlow

package unnamed

/** How a player request ended. */
enum class OperationStatus { completed }

/** A player request's outcome (the pause use case's). */
class OperationResult(val status: OperationStatus)

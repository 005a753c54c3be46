package unnamed

/** A transfer's direction as PaymentUtils.mapDirection gives it, in its order: INV, IN, OUT. */
enum class TransferDirection { INV, IN, OUT }

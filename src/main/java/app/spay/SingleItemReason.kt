package app.spay

/** The reason of an [ItemEvent]: exactly one item was loaded. */
class SingleItemReason

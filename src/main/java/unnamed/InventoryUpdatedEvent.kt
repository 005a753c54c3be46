package unnamed

/** SubscriptionFragment's name for the event posted when the store's products have been loaded again. */
typealias InventoryUpdatedEvent = InventoryEvent

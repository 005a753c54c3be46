package unnamed

/** Whether the user has premium now (AdManager and the readers read it as a property). */
val PremiumStatusManager.isPremium: Boolean get() = isPremium()

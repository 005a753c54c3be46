package unnamed

/**
 * The event bus's notice that the signed-in user's profile properties were confirmed
 * (SwitchedSupplier posts it on [PostTarget] after decoding them); it carries nothing.
 */
class ProfileNotification

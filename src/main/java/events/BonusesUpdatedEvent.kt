package events

/** Posted on the app's bus when a push says that the user's bonuses changed. */
class BonusesUpdatedEvent

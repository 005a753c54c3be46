package unnamed

/**
 * The profile screen's actions (PersonalAccountFragment's AccountScreenAction(this, code)): the class
 * that stands in the tree as PlayerCallback.java (codes 4 to 14 are its social-network, subscription,
 * restore and host actions). unnamed/PlayerCallback.kt, the chat player's media callback, is another class.
 */
typealias AccountScreenAction = PlayerCallback

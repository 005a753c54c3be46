// Names of `unnamed` that stand for a class of a listed (left-out) file under another name; listed
// with it until that file builds.
package unnamed

/**
 * CallbackFunction's layout watcher's listener: LayoutChangeDispatcher, whose kind 0 runs the action once while it is
 * still the holder's registered listener (constructed the same way: kind, the holder, the action).
 */
typealias LayoutWatchListener = LayoutChangeDispatcher

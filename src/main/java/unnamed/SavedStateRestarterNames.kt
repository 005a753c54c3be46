package unnamed

/**
 * The saved-state registry's "allowing saving state" flag (SavedStateRestarter.allowRestore) under the name its
 * lifecycle observer (LifecycleEventHandler kind 3) sets: true from ON_START, false from ON_STOP.
 */
var SavedStateRestarter.isStarted: Boolean
    get() = allowRestore
    set(value) {
        allowRestore = value
    }

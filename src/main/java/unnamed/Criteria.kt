package unnamed

/** A pointer press that the selection handlers and SwitchCallback's kind 2 take. */
interface Criteria

package unnamed

/** An event that ActionMapper's kind 26 answers by updating its state controller; its kinds are not in the tree. */
interface StateEvent

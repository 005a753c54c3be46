package unnamed

/** A merged helper object of the shrinker's, under its shrunk name: the saved-state and Compose calls extend it. */
object aeg

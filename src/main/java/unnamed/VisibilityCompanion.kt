package unnamed

/** VisibilityTracker's companion: it holds nothing. */
class VisibilityCompanion

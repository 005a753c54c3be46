package unnamed

/** The bonus that MainActivity's bonus button opens through the router; it holds no state. */
class BonusManager

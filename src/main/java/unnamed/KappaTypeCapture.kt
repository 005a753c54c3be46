package unnamed

/**
 * Empty subclass fixing njf's type argument to Any; adds no members.
 */
class KappaTypeCapture : njf<Any>()

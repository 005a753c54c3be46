package unnamed

/**
 * Adapter with String items; adds nothing to BaseAdapter2.
 */
class StringHolder : BaseAdapter2<String>()

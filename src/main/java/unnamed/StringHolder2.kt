package unnamed

/**
 * Adapter with String items; adds nothing to BaseAdapter2.
 */
class StringHolder2 : BaseAdapter2<String>()

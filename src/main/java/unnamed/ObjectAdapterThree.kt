package unnamed

/**
 * Adapter over items of any type with no behaviour beyond its base.
 */
class ObjectAdapterThree : BaseAdapter<Any>()

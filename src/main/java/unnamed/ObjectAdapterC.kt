package unnamed

class ObjectAdapterC : TypedAdapter<Any>()

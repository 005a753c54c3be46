package unnamed

class ObjectAdapterD : TypedAdapter<Any>()
